/*
 * Holds the fields of a phone-number result as a plain mutable bean: a code and two text
 * descriptions, the number, a protocol name and link, and a carrier code. Fields start as null or
 * zero and change only through the setters. getTelecomName turns the carrier code into a display
 * label. The class is Serializable, so it can be passed whole between components, and @Keep stops
 * shrinking tools from renaming or removing it.
 */
package com.elvivan.lib_login.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

@Keep
public final class OneKeyPhoneInfoBean implements Serializable {
    private int innerCode;
    @Nullable
    private String innerDesc;
    @Nullable
    private String message;
    @Nullable
    private String number;
    @Nullable
    private String protocolName;
    @Nullable
    private String protocolUrl;
    @Nullable
    private String telecom;

    public final int getInnerCode() {
        return this.innerCode;
    }

    @Nullable
    public final String getInnerDesc() {
        return this.innerDesc;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getNumber() {
        return this.number;
    }

    @Nullable
    public final String getProtocolName() {
        return this.protocolName;
    }

    @Nullable
    public final String getProtocolUrl() {
        return this.protocolUrl;
    }

    @Nullable
    public final String getTelecom() {
        return this.telecom;
    }

    @NotNull
    public final String getTelecomName() {
        String telecom = this.telecom;
        if (telecom != null) {
            // Switches on hashCode first and then confirms with equals, because two different
            // strings can share a hash. A hash match whose string differs falls to break and then
            // to the fallback.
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
        // Reached for a null telecom or any code other than the three matched above, so the method
        // never returns null.
        return "未知";
    }

    public final void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    public final void setInnerDesc(@Nullable String innerDesc) {
        this.innerDesc = innerDesc;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setNumber(@Nullable String number) {
        this.number = number;
    }

    public final void setProtocolName(@Nullable String protocolName) {
        this.protocolName = protocolName;
    }

    public final void setProtocolUrl(@Nullable String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public final void setTelecom(@Nullable String telecom) {
        this.telecom = telecom;
    }
}
