/*
 * Event carrying one code string that is fixed at construction.
 */
package com.evvador.spirit.qdbiz.eventbus;

public class BindWeChatEvent {
    private final String code;

    public BindWeChatEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
