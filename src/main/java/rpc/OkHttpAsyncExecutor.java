package rpc;

import com.qy.net.requester.components.QyNetHostOverride;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs TransportRequests as HTTP POSTs with OkHttp on a small thread pool (the qy.net.host setting
 * redirects them like the app's other requests).
 */
public class OkHttpAsyncExecutor implements AsyncExecutor {

    private final OkHttpClient client;
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public OkHttpAsyncExecutor() {
        this(new OkHttpClient());
    }

    public OkHttpAsyncExecutor(OkHttpClient client) {
        OkHttpClient.Builder builder = client.newBuilder();
        QyNetHostOverride.INSTANCE.applyTo(builder);
        this.client = builder.build();
    }

    @Override
    public Future<TransportResponse> submit(final TransportRequest command) {
        return pool.submit(new Callable<TransportResponse>() {
            @Override
            public TransportResponse call() throws IOException {
                Request.Builder builder = new Request.Builder().url(command.url)
                        .post(RequestBody.create(command.body == null ? new byte[0] : command.body,
                                MediaType.parse(command.contentType)));
                for (Map.Entry<String, String> header : command.headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                try (Response response = client.newCall(builder.build()).execute()) {
                    ResponseBody body = response.body();
                    return new TransportResponse(response.code(), response.message(),
                            response.headers().toMultimap(), body == null ? new byte[0] : body.bytes());
                }
            }
        });
    }
}
