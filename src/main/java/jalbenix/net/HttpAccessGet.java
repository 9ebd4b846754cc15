/*
 * Sends a GET through HttpAccessCore and marks the DTO as succeeded or failed. It catches every
 * Throwable, so access itself never throws.
 */
package jalbenix.net;

import jalbenix.net.dto.HttpAccessDto;

/**
 * 概要 :　GET版httpアクセス。
 */
public class HttpAccessGet extends HttpAccessBase {

    @Override
    void access(HttpAccessDto httpAccessDto) throws Exception {
        try {
            HttpAccessCore.get(httpAccessDto);
            httpAccessDto.setSuccess();
        } catch (Throwable e) {
            httpAccessDto.setFailed();
            e.printStackTrace();
        }
    }
}
