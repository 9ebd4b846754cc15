/*
 * POST counterpart of the GET task: it runs HttpAccessCore.post and marks the DTO as succeeded or
 * failed, logging any Throwable instead of rethrowing it.
 */
package jalbenix.net;

import android.util.Log;

import jalbenix.net.dto.HttpAccessDto;

/**
 * 概要 :　POST版httpアクセス。
 */
public class HttpAccessPost extends HttpAccessBase {

    @Override
    void access(HttpAccessDto httpAccessDto) throws Exception {
        try {
            HttpAccessCore.post(httpAccessDto);
            httpAccessDto.setSuccess();
        } catch (Throwable e) {
            httpAccessDto.setFailed();
            Log.e(HttpAccessPost.class.getSimpleName(), "error.", e);
        }

    }
}
