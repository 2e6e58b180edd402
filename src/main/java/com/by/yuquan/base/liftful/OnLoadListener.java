package com.by.yuquan.base.liftful;

/**
 * The answer of one request: success with the server's answer, fail with the answer or the error.
 */
public interface OnLoadListener<T> {
    void success(T t);

    void fail(T t);
}
