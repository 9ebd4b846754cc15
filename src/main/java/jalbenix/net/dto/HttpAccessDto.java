/*
 * Carries one request's inputs (URL, GET query string, POST form entity, DOM flag) and its outputs
 * (response, cookies, parsed DOM, result) between the code that starts a request and the
 * background HTTP task. result stays null until setSuccess or setFailed runs, and isComplete polls
 * for that. clear resets both inputs and outputs, while clearResult resets only the outputs.
 * Neither touches the cookie store, so the same cookies carry over to the next request.
 */
package jalbenix.net.dto;

import javax.xml.transform.dom.DOMResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;

import jalbenix.constant.Common;

public class HttpAccessDto {

    /** httpアクセス情報（クッキー情報） */
    private CookieStore cookieStore;
    /** 処理結果 (volatile, since pollers on other threads read it) */
    private volatile String result;
    /** httpレスポンス */
    private HttpResponse response;
    /** DOM result */
    private DOMResult domResult;

    private String getParameter;
    private UrlEncodedFormEntity postEntitys;
    private String url;
    /**
     * Defaults to true, so responses are parsed into a DOM unless the caller turns this off; clear
     * restores true.
     */
    private boolean enableDomConvert = true;

    public HttpAccessDto() {
        result = null;
    }

    public void setFailed() {
        result = Common.RESULT_NG;
    }

    public void setSuccess() {
        result = Common.RESULT_OK;
    }

    /**
     * Any non-null result counts as complete, including RESULT_NG or any string given to
     * setResult.
     */
    public boolean isComplete() {
        return result != null;
    }

    /**
     * Returns false both while the request is pending and after a failure; isComplete tells these
     * two apart.
     */
    public boolean isSuccess() {
        return Common.RESULT_OK.equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public HttpResponse getResponse() {
        return response;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public DOMResult getDomResult() {
        return domResult;
    }

    public void setDomResult(DOMResult documentResult) {
        this.domResult = documentResult;
    }

    public String getGetParameter() {
        return getParameter;
    }

    public void setGetParameter(String getParameter) {
        this.getParameter = getParameter;
    }

    public UrlEncodedFormEntity getPostEntitys() {
        return postEntitys;
    }

    public void setPostEntitys(UrlEncodedFormEntity postEntitys) {
        this.postEntitys = postEntitys;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnableDomConvert() {
        return enableDomConvert;
    }

    public void setEnableDomConvert(boolean enableDomConvert) {
        this.enableDomConvert = enableDomConvert;
    }

    public void clear() {
        this.clearResult();
        getParameter = null;
        postEntitys = null;
        url = null;
        enableDomConvert = true;
    }

    /**
     * The cookie store is deliberately kept, so a following request still sends the session
     * cookies.
     */
    public void clearResult() {
        this.setResponse(null);
        result = null;
        this.setDomResult(null);
    }
}
