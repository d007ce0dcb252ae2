/*
 * Abstract callback that receives an int status code and a typed result; the adapter in
 * TTSDKV2Impl discards the boolean it returns.
 */
package com.alnovio.cooperation.container;

/**
 * Result callback of the TTSDKV2 calls. A code of 0 means success.
 */
public abstract class SdkCallback<T> {

    protected abstract boolean onResult(int code, T result);
}
