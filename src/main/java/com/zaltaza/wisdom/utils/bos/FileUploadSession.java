/*
 * Uploads one local file to BOS by the multipart protocol on the calling thread. It opens the
 * file, starts a multipart upload to get an upload id, and reads and sends the file in consecutive
 * 5 MiB parts. It then completes the upload with the ETags collected from those parts. Any
 * exception ends the loop, aborts the upload if an id was already issued, and makes the method
 * return false.
 */
package com.zaltaza.wisdom.utils.bos;

import com.orhanobut.logger.Logger;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用分块上传把一个文件传到 BOS（用于点播视频等大文件）：依次上传每块 5 MB，全部成功后合并；
 * 任何一块失败则放弃本次分块上传。在工作线程调用。
 */
public class FileUploadSession {

    /**
     * 5 MiB, that is 5,242,880 bytes per part; only the last part can be shorter.
     */
    private static final long PART_SIZE = 5 * 1024 * 1024L;

    private final BosClient client;

    public FileUploadSession(BosClient client) {
        this.client = client;
    }

    /**
     * 上传 file 到 bucket/key，成功返回 true。
     */
    public boolean upload(File file, String bucket, String key) {
        // Stays null until the initiate call returns, which tells the catch block whether there is
        // an upload to abort.
        String uploadId = null;
        long fileLength = file.length();
        // Ceiling division with a minimum of one part. A 12 MiB file gives 2 whole parts plus a
        // remainder, so 3 parts of 5, 5 and 2 MiB. Exactly 10 MiB gives 2 parts. An empty file
        // gives 0, which is raised to 1 part of 0 bytes.
        int partCount = (int) (fileLength / PART_SIZE);
        if (fileLength % PART_SIZE != 0 || partCount == 0) {
            partCount++;
        }
        List<PartETag> partETags = new ArrayList<PartETag>();
        FileInputStream fis = null;
        try {
            // The file is opened before the upload is initiated, so a missing file fails with
            // uploadId still null and nothing to abort.
            fis = new FileInputStream(file);
            InitiateMultipartUploadResponse initiateResponse =
                    client.initiateMultipartUpload(new InitiateMultipartUploadRequest(bucket, key));
            uploadId = initiateResponse.getUploadId();
            for (int i = 0; i < partCount; i++) {
                long offset = i * PART_SIZE;
                int size = (int) Math.min(PART_SIZE, fileLength - offset);
                byte[] bytes = new byte[size];
                int off = 0;
                // read may return fewer bytes than asked, so the loop repeats until the part is
                // full; at end of stream it stops with off below size.
                while (off < size) {
                    int read = fis.read(bytes, off, size - off);
                    if (read < 0) {
                        break;
                    }
                    off += read;
                }
                UploadPartRequest request = new UploadPartRequest();
                request.setBucketName(bucket);
                request.setKey(key);
                request.setUploadId(uploadId);
                // Only the off bytes actually read are sent, and the declared part size matches
                // that count.
                request.setInputStream(new ByteArrayInputStream(bytes, 0, off));
                request.setPartSize(off);
                // 块号从 1 开始
                request.setPartNumber(i + 1);
                UploadPartResponse response = client.uploadPart(request);
                // ETags are kept in part order and all passed to completeMultipartUpload.
                partETags.add(response.getPartETag());
            }
            client.completeMultipartUpload(new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags));
            return true;
        } catch (Exception e) {
            Logger.e("分块上传失败：" + e.getMessage());
            if (uploadId == null) {
                return false;
            }
            try {
                // A failure of the abort itself is only printed; the method returns false either
                // way.
                client.abortMultipartUpload(new AbortMultipartUploadRequest(bucket, key, uploadId));
            } catch (Exception abortError) {
                abortError.printStackTrace();
            }
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
