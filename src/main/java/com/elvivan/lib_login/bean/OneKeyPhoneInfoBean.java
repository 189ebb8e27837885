package com.elvivan.lib_login.bean;

import androidx.annotation.Keep;

import fn.l_2;
import fn.m_2;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable; today all are an int or a String.
 */
@Keep
public final class OneKeyPhoneInfoBean implements Serializable {
    private int innerCode;
    @m_2
    private String innerDesc;
    @m_2
    private String message;
    @m_2
    private String number;
    @m_2
    private String protocolName;
    @m_2
    private String protocolUrl;
    @m_2
    private String telecom;

    public final int getInnerCode() {
        return this.innerCode;
    }

    @m_2
    public final String getInnerDesc() {
        return this.innerDesc;
    }

    @m_2
    public final String getMessage() {
        return this.message;
    }

    @m_2
    public final String getNumber() {
        return this.number;
    }

    @m_2
    public final String getProtocolName() {
        return this.protocolName;
    }

    @m_2
    public final String getProtocolUrl() {
        return this.protocolUrl;
    }

    @m_2
    public final String getTelecom() {
        return this.telecom;
    }

    /**
     * Maps the carrier code in telecom to a display name. Null, or any code other than the three
     * matched, gives the fallback "未知", so this never returns null.
     */
    @l_2
    public final String getTelecomName() {
        String telecom = this.telecom;
        if (telecom != null) {
            // The case labels are the String hashCode values of the three codes. The equals check
            // inside each case is still needed because different strings can share a hash.
            // Matching is case-sensitive, so lower-case codes get the fallback.
            switch (telecom.hashCode()) {
                case 2072138:
                    if (telecom.equals("CMCC")) {
                        return "中国移动";
                    }
                    break;
                case 2078865:
                    if (telecom.equals("CTCC")) {
                        return "中国电信";
                    }
                    break;
                case 2079826:
                    if (telecom.equals("CUCC")) {
                        return "中国联通";
                    }
                    break;
            }
        }
        return "未知";
    }

    public final void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    public final void setInnerDesc(@m_2 String innerDesc) {
        this.innerDesc = innerDesc;
    }

    public final void setMessage(@m_2 String message) {
        this.message = message;
    }

    public final void setNumber(@m_2 String number) {
        this.number = number;
    }

    public final void setProtocolName(@m_2 String protocolName) {
        this.protocolName = protocolName;
    }

    public final void setProtocolUrl(@m_2 String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public final void setTelecom(@m_2 String telecom) {
        this.telecom = telecom;
    }
}
