/*
 * Holds a business type and a show flag as a mutable event object. The type field defaults to -1,
 * but the only constructor always overwrites it.
 */
package com.evvador.spirit.business.event;

public class ItemChangeEvent {
    private int businessType = -1;
    private boolean isShow;

    public ItemChangeEvent(int businessType, boolean isShow) {
        this.businessType = businessType;
        this.isShow = isShow;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
