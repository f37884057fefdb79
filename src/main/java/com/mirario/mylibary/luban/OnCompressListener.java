package com.mirario.mylibary.luban;

import java.io.File;

/**
 * 压缩回调, called on the main thread.
 */
public interface OnCompressListener {

    /**
     * 压缩开始
     */
    void onStart();

    /**
     * 压缩成功, with the compressed file
     */
    void onSuccess(File file);

    /**
     * 压缩失败
     */
    void onError(Throwable e);
}
