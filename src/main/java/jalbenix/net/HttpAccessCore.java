/*
 * Performs blocking GET and POST requests with Apache HttpClient and stores the response, cookies
 * and an optional parsed DOM in the caller's HttpAccessDto. Each request method builds its request
 * and then calls three steps in order: connect runs it with the DTO's cookie store,
 * checkHttpStatus rejects anything but 200, and setDomResult parses the body with TagSoup into a
 * DOMResult. Errors surface as AppException. A static DTO shared by every call keeps the latest
 * cookie store; updateCookie adds cookies to it and getHttpAccessDto exposes it.
 */
package jalbenix.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import jalbenix.constant.Common;
import jalbenix.constant.EAInformation;
import jalbenix.constant.HttpAccessHeader;
import jalbenix.exception.AppException;
import jalbenix.net.dto.HttpAccessDto;

public class HttpAccessCore {

    // クッキー情報を保持する
    private static HttpAccessDto httpAccessDto = new HttpAccessDto();

    /**
     * POSTアクセスを行う
     *
     * @param httpAccessDto
     *            アクセス情報
     * @throws AppException
     *             httpエラー時
     */
    final static void post(HttpAccessDto httpAccessDto) throws AppException {

        // The body is the DTO's form entity, and the header below declares it as form-urlencoded
        // UTF-8. The status is checked before DOM conversion, so a non-200 body is never parsed.
        HttpPost httpPost = new HttpPost(httpAccessDto.getUrl());

        // Post sends.
        httpPost.setEntity(httpAccessDto.getPostEntitys());

        // ヘッダーをPOST送信の形に変更
        httpPost.setHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8");

        // post connect.
        connect(httpAccessDto, httpPost);

        // http status check.
        checkHttpStatus(httpAccessDto, "POST");

        // DOM convert.
        setDomResult(httpAccessDto);
    }

    /**
     * GETアクセスを行う
     *
     * @param httpAccessDto
     *            アクセス情報
     * @throws AppException
     *             httpエラー時
     */
    final static void get(HttpAccessDto httpAccessDto) throws AppException {

        // If exist GET parameter, append request url.
        String url = httpAccessDto.getUrl();
        // The query string is appended after '?' exactly as given, with no encoding. A null
        // parameter sends the bare URL.
        if (httpAccessDto.getGetParameter() != null) {
            // The DTO keeps its own URL, so the same DTO can be sent again.
            url = url + "?" + httpAccessDto.getGetParameter();
        }

        HttpGet httpGet = new HttpGet(url);

        // header para.
        httpGet.setHeader(HttpAccessHeader.KEY_CONNECTION, HttpAccessHeader.VALUE_CONNECTION_KEEP_ALIVE);
        // Fixed request headers; the caller has no way to change them.
        httpGet.setHeader("User-Agent", "Android");

        connect(httpAccessDto, httpGet);

        checkHttpStatus(httpAccessDto, "GET");

        // DOM convert.
        setDomResult(httpAccessDto);
    }

    private static void connect(HttpAccessDto httpAccessDto, HttpUriRequest httpRequestUri)
            throws AppException {
        Log.d(HttpAccessCore.class.getSimpleName(), "connect start.");
        // A new client is made for each request, so the only state carried between requests is the
        // cookie store handed in through the DTO.
        DefaultHttpClient httpClient = new DefaultHttpClient();

        httpClient.setCookieStore(httpAccessDto.getCookieStore());

        try {
            // This call blocks until the response arrives; the entity content is not read here but
            // later, in setDomResult.
            httpAccessDto.setResponse(httpClient.execute(httpRequestUri));
        } catch (ClientProtocolException e) {
            throw new AppException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new AppException(e);
        }
        // The cookies from this exchange, including any the server set, are copied back, so the
        // next request made with this DTO sends them.
        httpAccessDto.setCookieStore(httpClient.getCookieStore());
        // エラー時のため、最新のクッキー情報を保持しておく
        HttpAccessCore.httpAccessDto.setCookieStore(httpAccessDto.getCookieStore());
        Log.d(HttpAccessCore.class.getSimpleName(), "connect end.");
    }

    /**
     * HTTPステータスチェックを行う。 200でない場合はエラーログを出力し、例外をスローする。
     *
     * @param httpAccessDto
     *            httpレスポンス情報
     * @param messageParam
     *            HTTPメソッド名
     * @throws AppException
     *             200以外
     */
    private static void checkHttpStatus(HttpAccessDto httpAccessDto, String messageParam)
            throws AppException {

        // Any code other than 200, such as 302 or 500, throws, even though the response and its
        // cookies have already been stored in the DTO.
        int statusCode = httpAccessDto.getResponse().getStatusLine().getStatusCode();
        if (statusCode != HttpStatus.SC_OK) { // 200
            Log.e(HttpAccessCore.class.getSimpleName(), "Error HTTP " + messageParam + ".");
            throw new AppException("HTTP status error.");
        }
    }

    /**
     * DOM変換
     *
     * @param httpAccessDto
     * @throws AppException
     */
    private static void setDomResult(HttpAccessDto httpAccessDto) throws AppException {

        // With conversion turned off, the response entity is left unread in the DTO for the caller
        // to consume.
        if (httpAccessDto.isEnableDomConvert()) {
            Log.d(HttpAccessCore.class.getSimpleName(), "DOM parse start.");
            // response entity getting.
            InputStream in = null;
            try {
                in = httpAccessDto.getResponse().getEntity().getContent();
            } catch (IllegalStateException e) {
                throw new AppException(e);
            } catch (IOException e) {
                throw new AppException(e);
            }

            httpAccessDto.setDomResult(transformToDom(in));
            Log.d(HttpAccessCore.class.getSimpleName(), "DOM parse end.");

        }
    }

    /**
     * 応答結果をDOMに変換して返す
     *
     * @param in
     *            urlからの応答結果
     * @return 変換したDOM
     * @throws AppException
     *             出力失敗時、パース失敗時、引数不正
     */
    private static DOMResult transformToDom(InputStream in) throws AppException {
        InputStreamReader isr;
        try {
            // The bytes are decoded with the fixed encoding from Common, whatever charset the
            // response declares.
            isr = new InputStreamReader(in, Common.ENCODE_SHIFTJIS);
        } catch (UnsupportedEncodingException e) {
            throw new AppException(e);
        }
        InputSource input = new InputSource(isr);
        // TagSoup's Parser is a SAX XMLReader that accepts malformed HTML. The identity
        // transformer below replays its events into the DOM node held by result.
        XMLReader parser = new Parser();

        // 入力SourceはSAXなのでDOMに変換
        SAXSource source = new SAXSource(parser, input);
        DOMResult result = new DOMResult();

        Transformer transformer;
        try {
            transformer = TransformerFactory.newInstance().newTransformer();
            transformer.transform(source, result);
            return result;
        } catch (TransformerConfigurationException e) {
            throw new AppException(e);
        } catch (TransformerException e) {
            throw new AppException(e);
        }
    }

    /**
     * 指定したクッキーをURLに設定する。 ex. eamuseisession=abcd;konamiid=hoge;
     *
     * @param cookieValue
     *            type key1=value1 or key2=value2
     */
    public static void updateCookie(String cookieValue) {
        // Example: "a=1; b=2" splits into "a=1" and " b=2"; after trimming, these give cookies a
        // and b. Each piece must contain '=', or tmp[1] throws, and a value that itself contains
        // '=' keeps only the text up to that '='.
        String[] cookieStr = cookieValue.split(";");
        // クッキー情報
        CookieStore storedCookie = new DefaultHttpClient().getCookieStore();
        // 上書きの場合はセット済みのクッキーを設定
        if (httpAccessDto.getCookieStore() != null) {
            // The existing store is reused, so new cookies are added to the ones kept from the
            // last connect. They reach a request only if its own DTO is given this store, for
            // example through getHttpAccessDto().getCookieStore().
            storedCookie = httpAccessDto.getCookieStore();
        }
        // クッキー情報をセットする
        for (String str : cookieStr) {
            str = str.trim();
            String[] tmp = str.split("=");
            BasicClientCookie bCookie = new BasicClientCookie(tmp[0], tmp[1]);
            // Every cookie is bound to the site's host and to the root path.
            bCookie.setDomain(EAInformation.HOST);
            bCookie.setPath("/");
            storedCookie.addCookie(bCookie);
        }
        httpAccessDto.setCookieStore(storedCookie);
    }

    /**
     * httpアクセスの応答結果を返す
     *
     * @return httpアクセスの応答結果
     */
    public static HttpAccessDto getHttpAccessDto() {
        // This returns the shared instance itself, so a caller's changes to it affect later
        // connect and updateCookie calls.
        return httpAccessDto;
    }

}
