/*
 * A single shared instance forwards a named event to Umeng's MobclickAgent, which counts it under
 * the given event id for the given context.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts app events with Umeng analytics.
 */
public class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void reportToUmengByType(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
