/*
 * Consumes an InputStream and returns a result of type T.
 */
package org.welvavan.robocop.client;

import java.io.InputStream;

public interface InputStreamCallBack<T> {

    public T execute(InputStream inputStream);
}
