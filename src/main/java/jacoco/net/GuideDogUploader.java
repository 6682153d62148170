/*
 * Uploads a coverage data file to a fixed HTTP endpoint as a multipart form, together with fixed
 * metadata fields and an extra header. uploadEcFile builds the form parts, then hands
 * QyNetRequester a lambda that calls postMultipart on the NetService instance the requester
 * supplies. The requester runs the request and reports back to the anonymous callback, which logs
 * the outcome and shows it in a short toast.
 */
package jacoco.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qy.net.requester.QyNetRequester;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.NetService;

public class GuideDogUploader {

    /**
     * Base address passed to the requester; postMultipart adds the upload path to it.
     */
    private static String BASE_URL = "http://203.0.113.10:8080";
    private static String PL_ID = "9";
    private static String DEFAULT_OWNER = "uploader";

    /**
     * appContext is used only for the toasts in the callback. A null or empty owner falls back to
     * DEFAULT_OWNER.
     */
    public static void uploadEcFile(Context appContext, File ecFile, String owner) {

        RequestBody requestBody = RequestBody.Companion.create(ecFile, MediaType.Companion.parse("multipart/form-data"));
        Map<String, RequestBody> map = new HashMap<>();

        // The same value is sent as both version_name and source_branch.
        String commitId = "31931ef3e";

        map.put("description", RequestBody.Companion.create("This is a ec file", MediaType.Companion.parse("multipart/form-data")));
        map.put("version_name", RequestBody.Companion.create(commitId, MediaType.Companion.parse("multipart/form-data")));
        map.put("pl_id", RequestBody.Companion.create(PL_ID, MediaType.Companion.parse("multipart/form-data")));
        map.put("owner", RequestBody.Companion.create(TextUtils.isEmpty(owner) ? DEFAULT_OWNER : owner, MediaType.Companion.parse("multipart/form-data")));
        map.put("source_branch", RequestBody.Companion.create(commitId, MediaType.Companion.parse("multipart/form-data")));

        // The file goes under form field origin_file with its own file name, while the text fields
        // travel separately in map.
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("origin_file", ecFile.getName(), requestBody);

        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("auth-token", "YOUR_AUTH_TOKEN");

        // The lambda receives the service built for NetService and returns the upload Observable.
        // The null and false arguments leave those requester options unset.
        QyNetRequester.getInstance().execNetApiRequest(
                NetService.class,
                (QyNetRequester.QyNetRequesterProvideMethod<NetService, Observable>) service -> postMultipart(extraHeaders, map, part, service),
                BASE_URL, null, null, null,
                null, null, Boolean.FALSE, Boolean.FALSE, false, null, null,
                new QyNetRequester.QyNetRequesterAllCallback<String>() {
                    @Override
                    public void onSuccess(String body, Object extra) {
                        System.out.println("上传EC文件成功 " + body);
                        Toast.makeText(appContext, "上传EC文件成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean onFailure(int httpCode, String message, int extraCode, Object extra) {
                        System.out.println("上传EC文件失败 httpcode:" + extraCode + " message:" + message);
                        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                });
    }

    /**
     * Headers, text parts and the file part are passed to the service in that order. The raw
     * Observable and map types match the requester's provide-method signature.
     */
    private static Observable postMultipart(HashMap extraHeaders, Map originFiles, MultipartBody.Part part, NetService service) {
        return service.postMultipartWithHeaders("/api/guide_dog/cov/upload/android_upload/", extraHeaders, originFiles, part);
    }

}
