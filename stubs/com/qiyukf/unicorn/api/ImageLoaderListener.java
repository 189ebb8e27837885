// Stands in for Qiyu (Unicorn) customer service's image loader answer (not served).
package com.qiyukf.unicorn.api;

public interface ImageLoaderListener {
}
