/*
 * Browses a directory tree below a fixed root and opens the files found there. A FileManager keeps
 * the root and a current directory. next() moves down only into entries listed in the current
 * directory, back() climbs toward the root, and both return the new listing. open() sends archives
 * to UnZipFileUtil, which extracts them next to the archive and reports through FileOpenCallback.
 * Other files go to the nested FileOpener, which picks a MIME type and starts an ACTION_VIEW
 * activity. Building a manager throws if the root is null or does not exist.
 */
package com.dranemex.eduvideo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.utils.unzip.UnZipFileUtil;
import com.dranemex.eduvideo.utils.unzip.UnZipListener;

import java.io.File;

public class FileManager {

    /**
     * Directory being browsed; it starts equal to mRootFile, changes only through next() and
     * back(), and is what getFolder lists.
     */
    private File mCurrentRoot;

    /**
     * Fixed upper limit for back(); isRoot compares paths against it.
     */
    private final File mRootFile;


    public FileManager(String filePath) {
        // Delegates so the string form gets the same existence check.
        this(new File(filePath));
    }

    public FileManager(File rootFile) {
        mRootFile = rootFile;
        mCurrentRoot = rootFile;
        // Throws NullPointerException for a null or missing root, so a constructed manager always
        // starts at an existing path.
        checkRootFile();
    }

    /**
     * The file path itself is used as the root, so the manager exists only to reach open(). If the
     * path is missing, the constructor throws, and the error is logged and handed to the callback.
     */
    public static void openFile(Context context,String filePath,FileOpenCallback callback){
        FileManager fileManager = null;
        try {
            fileManager = new FileManager(filePath);
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(e.getMessage(),e);
            // After reporting, fileManager stays null, so open() is skipped.
            callback.error(e);
        }
        if (fileManager != null){
             // The same path serves as root and target, so no directory listing is involved;
             // open() only checks that it is an existing regular file.
             fileManager.open(context,new File(filePath),callback);
        }
    }

    /**
     * 是否是根目录
     */
    public boolean isRoot() {
        // A null current directory counts as root, so back() returns null instead of calling
        // getParentFile on null.
        return mCurrentRoot == null || TextUtils.equals(mRootFile.getPath(), mCurrentRoot.getPath());
    }

    /**
     * 打开下个文件夹
     */
    public void next(File file, final FileResultCallback callback) {
        // Without a callback nothing happens and the current directory is left unchanged.
        if (callback == null) return;
        // checkChild needs an exact match in the current listing, so anything deeper or elsewhere
        // goes to exception(); with current /r, next(/r/a/b) fails because only /r/a is listed.
        Boolean isChild = checkChild(file);
        if (isChild && file.isDirectory()) {
            // The current directory changes only for a direct subdirectory, and the callback then
            // receives that subdirectory's listing.
            mCurrentRoot = file;
            callback.directory(getFolder());
        } else if (isChild && file.isFile()) {
            callback.file(file);
        } else {
            callback.exception();
        }
    }

    /**
     * 打开上一个文件夹
     */
    @Nullable
    public File[] back() {
        if (isRoot()) return null;
        // Climbs one level per call; from /r/a/b with root /r, two calls reach /r and the next
        // returns null.
        mCurrentRoot = mCurrentRoot.getParentFile();
        return getFolder();
    }

    /**
     * 获取当前文件列表
     */
    @Nullable
    public File[] getFiles() {
        return getFolder();
    }

    /**
     * 获取当前目录
     */
    public File getCurrentFile() {
        return mCurrentRoot;
    }

    /**
     * 打开文件
     */
    public void open(Context context,File file,FileOpenCallback callback){
        // Null, missing and directory targets all get the same error before any type check.
        if (!(file != null && file.exists()) || !file.isFile()){
            if (callback != null){
                callback.error(new RuntimeException("文件不存在或者是文件夹，无法打开。"));
            }
            return;
        }
        // The archive check runs first, so a compressed file is extracted rather than handed to a
        // viewer.
        if (isCompress(file)){
            openCompress(file,callback);
            return;
        }
        // isSupportType returns true for every file, so existing non-archive files reach
        // FileOpener here.
        if (isSupportType(file)){
            openSupportType(context,file,callback);
            return;
        }
        if (callback != null){
            callback.error(new RuntimeException("文件不存在或者是文件夹，无法打开。"));
        }
    }


    /**
     * 从文件树中删除指定的文件
     */
    public boolean deleteFile(final File f) {
        // Depth first: children are removed before their directory because only an empty directory
        // can be deleted, and a leftover child makes the final f.delete() return false. A missing
        // path returns false.
        if (f.exists()) {//判断是否待删除目录是否存在
            if (f.isFile()) {
                return f.delete();
            } else if (f.isDirectory()) {
                final File[] files = f.listFiles();
                // listFiles gives null on an I/O error; the loop is then skipped and only the
                // directory delete is tried.
                if (files != null) for (final File file : files) {
                    deleteFile(file);
                }
                return f.delete();
            }
        }
        return false;
    }

    private boolean isCompress(File file){
        // Decided by the path string through FileMediaUtil, not by the file contents.
        return FileMediaUtil.isCompressFileType(file.getPath());
    }

    /**
     * 查看文件是否属于支持类型
     */
    private boolean isSupportType(File file){
        String path = file.getPath();
        return true;
    }

    private void openCompress(final File childFile, final FileOpenCallback callback){
        // Extracts into the archive's own parent directory. Each listener event is forwarded with
        // isUnzipFile true, and success reports that parent directory as the folder.
        UnZipFileUtil.unZipFile(childFile.getAbsolutePath(), childFile.getParent(), new UnZipListener() {
            @Override
            public void start() {
            }

            @Override
            public void zipProgress(long progress, long total) {
                if (callback != null){
                    callback.executing(true,progress,total);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null){
                    callback.complete(true,childFile.getParent());
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null){
                   callback.error(e);
                }
            }
        });
    }

    private void openSupportType(Context context,File childFile,FileOpenCallback callback){
        FileOpener.openFile(context,childFile,callback);
    }

    @Nullable
    private File[] getFolder() {
        // Throws NullPointerException if the current directory has disappeared, so getFiles, back
        // and next can all throw.
        checkFile();
        if (mCurrentRoot.isDirectory()) {
            File[] files = mCurrentRoot.listFiles();
            if (files != null) {
                Log.e("FileManager",files.length+"size");
                return files;
            }
        }
        // Null means the path is not a directory or could not be listed, unlike an empty array for
        // an empty directory.
        return null;
    }

    /**
     * 判断是否为该目录下的文件或文件夹
     */
    private boolean checkChild(File child) {
        // The listing is taken before the null check, so a missing current directory throws even
        // when child is null.
        File[] childs = getFolder();
        if (child == null || !child.exists()) return false;
        if (childs == null) return false;
        boolean isChild = false;
        for (File file : childs) {
            // Plain path-string equality; listFiles builds child paths from the current
            // directory's path, so targets taken from getFiles always match.
            if (TextUtils.equals(file.getPath(), child.getPath())) {
                isChild = true;
                break;
            }
        }
        return isChild;
    }

    /**
     * 检查文件是否存在
     */
    private void checkFile() {
        if (mCurrentRoot == null || !mCurrentRoot.exists())
            throw new NullPointerException("传入的文件根目录不存在");
    }

    private void checkRootFile() {
        if (mRootFile == null || !mRootFile.exists())
            throw new NullPointerException("传入的文件根目录不存在");
    }

    public interface FileResultCallback {

        void directory(File[] files);

        void file(File file);

        void exception();
    }

    /**
     * Stateless helpers that turn a file into a viewer Intent and start it from the given context.
     */
    private static class FileOpener{

        public static void openFile(Context context,File file,FileOpenCallback callback){
            String filePath = file.getPath();
            // Classification by path; null means the type is not recognised, and the file falls
            // through to the MIME lookup below.
            FileMediaUtil.MediaFileType mediaFileType = FileMediaUtil.getFileType(filePath);
            if (mediaFileType != null){
                try {
                // Images, videos and audio use fixed wildcard types; every other recognised type
                // is resolved by FileMimeType.
                if (FileMediaUtil.isImageFileType(mediaFileType.fileType)){
                    openImageFile(context,file);
                }else if (FileMediaUtil.isVideoFileType(mediaFileType.fileType)){
                    openVideoFile(context,file);
                }else if (FileMediaUtil.isAudioFileType(mediaFileType.fileType)){
                    openAudioFile(context,file);
                }else {
                    try {
                        String mimeType = FileMimeType.getFileMimeType(file.getPath());
                        if (TextUtils.equals("*/*",mimeType)){
                            showFileTypeSelect(context, file);
                        }else {
                            openNoneFile(context,file,mimeType);
                        }
                    }catch (ActivityNotFoundException e){
                        e.printStackTrace();
                        callback.error(new RuntimeException("不支持文件类型，无法打开"));
                        return;
                    }
                }
                }catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    if (callback != null) callback.error(new RuntimeException("不支持文件类型，无法打开"));
                    return;
                }
                // Sent once the activity start returns or the dialog is shown, so when the dialog
                // appears, completion is reported before the user chooses.
                if (callback != null) callback.complete(false,file.getAbsolutePath());
            }else {
                try {
                    String mimeType = FileMimeType.getFileMimeType(file.getPath());
                    if (TextUtils.equals("*/*",mimeType)){
                        showFileTypeSelect(context, file);
                    }else {
                        openNoneFile(context,file,mimeType);
                    }
                    if (callback != null) callback.complete(false,file.getAbsolutePath());
                }catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    callback.error(new RuntimeException("不支持文件类型，无法打开"));
                }
            }
        }

        /**
         * Item index picks the opener: 0 text, 1 audio, 2 video, 3 image. An
         * ActivityNotFoundException here is only printed and never reaches any callback.
         */
        public static void showFileTypeSelect(final Context context, final File target){
            final String[] items = {//创建item
                    "文本文件",
                    "音频文件",
                    "视频文件",
                    "图像文件"
            };
            // The context must be able to host a dialog window for show() to succeed.
            AlertDialog normalDialog = new AlertDialog.Builder(context)
                    .setTitle("选择文件类型")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                            switch (which){
                                case 0:
                                    openTextFile(context,target);
                                    break;
                                case 1:
                                    openAudioFile(context,target);
                                    break;
                                case 2:
                                    openVideoFile(context,target);
                                    break;
                                case 3:
                                    openImageFile(context,target);
                                    break;
                            }
                            } catch (ActivityNotFoundException e){
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }).create();
            normalDialog.show();
        }

        public static void openNoneFile(Context context,File file,String mimeType) throws ActivityNotFoundException{
            Uri uri = getUri(context, file);
            Intent intent = createIntentNewTask(uri, mimeType);
            context.startActivity(intent);
        }

        public static void openImageFile(Context context,File file){
            Uri uri = getUri(context, file);
            // Image and generic opens add FLAG_ACTIVITY_NEW_TASK, so they work from a non-Activity
            // context; the audio, video and text opens add FLAG_ACTIVITY_CLEAR_TOP instead.
            Intent intent = createIntentNewTask(uri, "image/*");
            context.startActivity(intent);
        }

        public static void openAudioFile(Context context,File file){
            Uri uri = getUri(context, file);
            Intent intent = createIntent(uri, "audio/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            context.startActivity(intent);
        }

        public static void openVideoFile(Context context,File file){
            Uri uri = getUri(context, file);
            Intent intent = createIntent(uri, "video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            context.startActivity(intent);
        }

        public static void openTextFile(Context context,File file){
            Uri uri = getUri(context, file);
            Intent intent = createIntent(uri, "text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            context.startActivity(intent);
        }

        private static Intent createIntentNewTask(Uri uri,String type){
            Intent intent = createIntent(uri,type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        private static Intent createIntent(Uri uri,String type){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Lets the receiving app read the content URI that FileProvider issues.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            return intent;
        }

        private static Uri getUri(Context context,File file){
            Uri uri;
            // From API 24 a content URI is built with authority packageName + ".fileprovider", for
            // example "com.example" gives "com.example.fileprovider"; the authority must match the
            // manifest provider, and files outside its configured paths make getUriForFile throw
            // IllegalArgumentException. Older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider",file);
            } else {
                uri = Uri.fromFile(file);
            }
            return uri;
        }
    }

    public interface FileOpenCallback{
        /**
         * isUnzipFile is true after extraction, with folder set to the extraction directory; it is
         * false after a viewer launch, with folder set to the file's absolute path.
         */
        void complete(boolean isUnzipFile,String folder);
        void error(Exception e);
        /**
         * The progress and total values come straight from UnZipListener.zipProgress.
         */
        void executing(boolean isUnzipFile,long currentProgress,long fullProgress);
    }
}
