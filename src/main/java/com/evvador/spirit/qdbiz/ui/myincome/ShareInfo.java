/*
 * Holds one share entry: an id, codes for channel and content type, the content text and a URL,
 * all read and written through plain getters and setters.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

/**
 * The fields are boxed types, so a value that was never set reads back as null rather than zero.
 */
public class ShareInfo {
    private Long id;
    private Integer channelType;
    private Integer contentType;
    private String content;
    private String url;

    public Long getId() {
        return id;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
