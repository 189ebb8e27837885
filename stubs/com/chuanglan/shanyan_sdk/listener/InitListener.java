// Stands in for Chuanglan (Shanyan) one-key login's InitListener.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
