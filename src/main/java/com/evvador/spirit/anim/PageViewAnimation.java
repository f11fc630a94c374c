package com.evvador.spirit.anim;

/**
 * The page-turn effect the workspace plays between pages.
 */
public class PageViewAnimation {
    private static final PageViewAnimation sInstance = new PageViewAnimation();

    private int mPageViewAnime = 1;

    public static PageViewAnimation getInstance() {
        return sInstance;
    }

    public void setPageViewAnime(int pageViewAnime) {
        mPageViewAnime = pageViewAnime;
    }
}
