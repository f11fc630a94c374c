package com.evvador.spirit.notification;

import android.service.notification.NotificationListenerService;

/**
 * The launcher's notification listener: with access granted, the system binds it so that icons can
 * show notification dots.
 */
public class NotificationListener extends NotificationListenerService {
}
