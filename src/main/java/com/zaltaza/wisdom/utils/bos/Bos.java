/*
 * Wraps one BosClient built from an access key, secret key and endpoint, and offers uploads from
 * files, streams and byte arrays, downloads to memory, streams or files, bucket listing, presigned
 * URLs and multipart uploads. getBos keeps a shared instance, while the public constructor can
 * build separate ones. For a multipart upload the caller supplies an upload id, gets the number of
 * parts for a chosen part size from getPartCount, then calls multiUploadFile to send every part
 * and complete the upload, or abortMultiUpload to discard it. multiUploadFile reports the
 * exception types it catches to a BosErrorListener instead of throwing them.
 */
package com.zaltaza.wisdom.utils.bos;

import com.orhanobut.logger.Logger;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.GetObjectRequest;
import com.baidubce.services.bos.model.ListObjectsResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述 ： Bos相关的类 目前有：上传文件（各种形式） 下载文件 分块上传
 */
public class Bos {
    /**
     * Guards creation of mBos in getBos so that concurrent first calls build only one instance.
     */
    private static final Object M_BOS_LOCK = new Object();
    private static Bos mBos;//单例
    private String ak = null;
    private String sk = null;
    private String endpoint = null;
    private String stsToken = null;
    private BosClient client = null;

    /**
     * The fields are assigned before createClient runs because createClient reads ak, sk and
     * endpoint from them.
     */
    public Bos(String ak, String sk, String endpoint, String stsToken) {
        this.ak = ak;
        this.sk = sk;
        this.endpoint = endpoint;
        this.stsToken = stsToken;
        client = createClient();
    }

    /**
     * Only the first call's arguments are used; later calls return the same instance and ignore
     * their arguments, so other credentials or endpoints need the public constructor.
     */
    public static Bos getBos(String ak, String sk, String endpoint, String stsToken) {
        if (mBos == null) {
            synchronized (M_BOS_LOCK) {
                if (mBos == null) {
                    mBos = new Bos(ak, sk, endpoint, stsToken);
                }
            }
        }
        return mBos;
    }

    /**
     * Builds a new client from the current fields on each call; the result is not stored, so
     * calling it again does not replace the client used by the other methods.
     */
    public BosClient createClient() {
        // 初始化一个BosClient
        BosClientConfiguration config = new BosClientConfiguration();

        // 生成BceCredentials
        DefaultBceCredentials credentials = new DefaultBceCredentials(this.ak, this.sk);

        // 设置EndPoint
        config.setEndpoint(this.endpoint);

        // 设置ak/sk
        config.setCredentials(credentials);
        return new BosClient(config);
    }


    public PutObjectResponse uploadFile(String BucketName, String key, File file) {
        return client.putObject(BucketName, key, file);
    }

    public PutObjectResponse uploadFile(String BucketName, String key, InputStream inputStream) {
        return client.putObject(BucketName, key, inputStream);
    }

    public PutObjectResponse uploadFile(String BucketName, String key, byte[] bytes) {
        return client.putObject(BucketName, key, bytes);
    }


    public byte[] downloadFileContent(String BucketName, String key) {
        return client.getObjectContent(BucketName, key);
    }

    public ListObjectsResponse getObjectList(String BucketName) {
        return client.listObjects(BucketName);
    }

    public URL getUrl(String backetName, String key) {
        //-1代表无限大的有效时间
        return client.generatePresignedUrl(backetName, key, -1);
    }


    /**
     * 带进度回调的上传
     */
    public void putObjectWithProgress(String bucketName, String key, File file, BosProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest request = new PutObjectRequest(bucketName, key, file);
        request.setProgressCallback(progressCallback);
        client.putObject(request);
    }


    /**
     * 获取文件的输入stream流
     */
    public InputStream getObjectWithProgress(String bucketName, String key, BosProgressCallback<GetObjectRequest> progressCallback) {
        // Returns null when the bucket does not exist; otherwise the caller receives the object's
        // content stream and is responsible for closing it.
        if (client.doesBucketExist(bucketName)) {
            GetObjectRequest request = new GetObjectRequest()
                    .withBucketName(bucketName)
                    .withKey(key);
            request.setProgressCallback(progressCallback);
            return client.getObject(request).getObjectContent();
        }
        return null;
    }


    /**
     * 下载文件到指定地方
     *
     * @param bucketName       空间名
     * @param key              BOS中的文件名称
     * @param progressCallback 回调
     */
    public void getObjectToFile(String bucketName, String key, File file, BosProgressCallback<GetObjectRequest> progressCallback) {
        // When the bucket does not exist nothing is written to the file and the caller gets no
        // signal.
        if (client.doesBucketExist(bucketName)) {
            GetObjectRequest request = new GetObjectRequest()
                    .withBucketName(bucketName)
                    .withKey(key);
            request.setProgressCallback(progressCallback);
            client.getObject(request, file);
        }
    }


    /**
     * Reads the file once from the start and sends it as partCount consecutive parts of partSize
     * bytes each, the last part possibly shorter, then completes the upload. It returns the given
     * uploadId whether or not the upload succeeded.
     */
    public String multiUploadFile(String BucketName, String key, String uploadId, File file, long partSize, int partCount, BosProgressCallback<UploadPartRequest> progressCallback, BosErrorListener listener) {
        // 新建一个存放分块上传之后的ETag的集合
        List<PartETag> partETags = new ArrayList<PartETag>();


        // 执行分块上传操作直到分块上传被完整的执行
        FileInputStream fis = null;
        try {
            // 获取文件输入流
            fis = new FileInputStream(file);

            for (int i = 0; i < partCount; i++) {
                // The multiplication is done in long because partSize is long, so offsets beyond
                // the int range are computed correctly.
                long fileOffset = i * partSize;
                // The last part takes whatever remains: with a 10-byte file and partSize 4, part
                // i=2 starts at offset 8 and gets 10-8=2 bytes instead of 4.
                long curPartSize = (partSize < file.length() - fileOffset) ?
                        partSize : file.length() - fileOffset;

                int read = 0;
                int off = 0;
                int length = (int) curPartSize;
                // The buffer size comes from the int cast, so each part must fit in an int.
                byte bytes[] = new byte[length];
                // A single read may return fewer bytes than asked, so reading repeats until the
                // part is full or the stream reports end of file with a negative count.
                do {
                    if ((read = fis.read(bytes, off, length - off)) < 0) {
                        break;
                    }
                    off += read;
                } while (off < curPartSize);
                InputStream inputStream = new ByteArrayInputStream(bytes);
                // 创建UploadPartRequest句柄
                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.setBucketName(BucketName);
                uploadPartRequest.setKey(key);
                uploadPartRequest.setUploadId(uploadId);
                uploadPartRequest.setInputStream(inputStream);
                uploadPartRequest.setPartSize(curPartSize);
                // Part numbers start at 1, so loop index i maps to part i+1.
                uploadPartRequest.setPartNumber(i + 1);

                //如果需要进度监听
                if (progressCallback != null) {
                    uploadPartRequest.setProgressCallback(progressCallback);
                }


                // 调用BosClient的UploadPart方法上传每个块
                UploadPartResponse uploadPartResponse = client.uploadPart(uploadPartRequest);

                // 将返回的PartETag保存到集合中
                partETags.add(uploadPartResponse.getPartETag());

                Logger.e(uploadPartResponse.getPartETag().getETag() + "---" + uploadPartResponse.getPartNumber());
            }

            // Completion runs only after every part call has returned, and sends the ETags in part
            // order as collected in partETags.
            fis.close();
            // 新建CompleteMultipartUploadRequest用于通知BOS上传已经结束
            CompleteMultipartUploadRequest completeMultipartUploadRequest =
                    new CompleteMultipartUploadRequest(BucketName, key, uploadId, partETags);

            // 调用completeMultipartUpload完成整个分块上传
            client.completeMultipartUpload(completeMultipartUploadRequest);

        } catch (BceServiceException e) {
            // For a service error the listener is called twice, first with the prefixed message
            // and then with the bare message.
            if (listener != null) {
                listener.onError("BceServiceException" + e.getMessage());
                listener.onError(e.getMessage());
            }
            System.out.println("Error ErrorCode: " + e.getErrorCode());
            System.out.println("Error RequestId: " + e.getRequestId());
            System.out.println("Error StatusCode: " + e.getStatusCode());
            System.out.println("Error Message: " + e.getMessage());
            System.out.println("Error ErrorType: " + e.getErrorType());

        } catch (BceClientException e) {
            if (listener != null) {
                listener.onError("BceClientException" + e.getMessage());
            }
            System.out.println("Error Message: " + e.getMessage());

        } catch (IOException e) {
            if (listener != null) {
                listener.onError("IOException" + e.getMessage());
            }

            e.printStackTrace();

        } catch (JSONException e) {
            if (listener != null) {
                listener.onError("JSONException" + e.getMessage());
            }
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including failures before the close that follows
            // the loop.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // Callers cannot tell success from failure by the return value; failures reach them only
        // through the listener.
        return uploadId;
    }


    //放弃一个文件的多分块上传（会清空Bos服务器中属于此id的文件包括已经上传成功的块）断点续传中要考虑这种情况
    public void abortMultiUpload(String BucketName, String key, String uploadId) {
        // 新建AbortMultipartUploadRequest对象
        AbortMultipartUploadRequest abortMultipartUploadRequest =
                new AbortMultipartUploadRequest(BucketName, key, uploadId);
        // 放弃一个已经存在的分块上传
        client.abortMultipartUpload(abortMultipartUploadRequest);
    }


    //取文件块数
    public int getPartCount(Long fileSize, long partSize) {
        // Rounds up: a fileSize of 10 with partSize 4 gives 10/4=2 plus 1 for the remainder 2, so
        // 3 parts. A zero partSize throws ArithmeticException and a null fileSize throws
        // NullPointerException on unboxing.
        int partCount = (int) (fileSize / partSize);
        if (fileSize % partSize != 0) {
            partCount++;
        }
        return partCount;
    }

    public BosClient getClient() {
        return client;
    }

    /**
     * Receives one text message per call describing a failure caught in multiUploadFile.
     */
    public interface BosErrorListener {
        void onError(String errorMsg);
    }

}
