/*
 * Delivers either an ErrorInfo through onError or typed data through onReady.
 */
package com.rs.commons.base.repo;

import com.rs.commons.base.data.ErrorInfo;

@SuppressWarnings("unused")
public interface RepoCallback<T> {

    void onError(ErrorInfo errorInfo);

    void onReady(T data);

}
