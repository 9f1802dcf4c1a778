/*
 * Wraps common file tasks: checking external storage, reading a text file into a StringBuilder,
 * writing a string over a file, and deleting a file or a whole directory tree. Reading and writing
 * turn any IOException into a RuntimeException, so callers get either a result or an unchecked
 * exception. deleteFile instead reports failure through its return value.
 */
package com.renvalor.frame.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p/>
 * 文件读取.写入，删除.判断是否存在
 */
public final class FileUtils {

    /**
     * 判断外部存储是否可用
     *
     * @return true为可用，否则不可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读取文本文件的内容，并且将结果保存到StringBuilder对象中并返回
     *
     * @param strFilePath 文件全路径
     * @param strEncoding 编码格式
     * @return 返回从文件中读取的数据
     */
    public static StringBuilder readFile(String strFilePath, String strEncoding) {
        StringBuilder strContent = null;
        File fileRead = new File(strFilePath);
        BufferedReader buffReader = null;
        // A path that is missing or names a directory returns null rather than an empty builder,
        // so callers must tell an empty file apart from no file.
        if (fileRead.isFile()) {
            strContent = new StringBuilder("");
            try {
                InputStreamReader inputStream = new InputStreamReader(new FileInputStream(fileRead), strEncoding);
                buffReader = new BufferedReader(inputStream);
                String strReadLine = null;
                while ((strReadLine = buffReader.readLine()) != null) {
                    // Lines are joined with \r\n, and the separator goes in only once the builder
                    // already holds text, so a file with lines a and b reads back as a\r\nb with
                    // no trailing separator.
                    if (!strContent.toString().equals("")) {
                        strContent.append("\r\n");
                    }
                    strContent.append(strReadLine);
                }
                buffReader.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (buffReader != null) {
                    try {
                        buffReader.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        }
        return strContent;
    }

    /**
     * 写文本文件，在写之前需要实现确定SD的状态是可用的，并且可写。
     *
     * @param fileName 文件的全路径名称
     * @param content  文件的内容
     * @return 成功写入则返回true， 失败则返回false。
     */
    public static boolean writeFile(String fileName, String content) {
        boolean result = false;
        // Null or empty content returns false without creating or touching the file.
        if (!TextUtils.isEmpty(content)) {
            FileWriter fileWriter = null;
            try {
                File file;
                if (TextUtils.isEmpty(fileName)) {
                    file = null;
                } else {
                    int pos = fileName.lastIndexOf(File.separator);
                    // The parent directory is whatever comes before the last separator, so
                    // /sdcard/app/log.txt creates /sdcard/app when needed. A bare name with no
                    // separator skips directory creation and is written relative to the working
                    // directory.
                    file = pos == -1 ? null : new File(fileName.substring(0, pos));
                }
                if (file != null) {
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs();
                    }
                }
                //后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
                fileWriter = new FileWriter(fileName, false);
                fileWriter.write(content);
                fileWriter.close();
                result = true;
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 删除文件，可以是文件或文件夹
     *
     * @param fileName 要删除的文件名
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        // Starts true, so an empty name or a path that does not exist counts as success.
        boolean result = true;
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                if (file.isFile()) {
                    result = file.delete();
                } else if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    // Children are removed depth-first and their own delete results are ignored.
                    // Any child left behind makes the final delete of this directory fail.
                    for (File file2 : files) {
                        if (file2.isFile()) {
                            file2.delete();
                        } else if (file2.isDirectory()) {
                            deleteFile(file2.getAbsolutePath());
                        }
                    }
                    // For a directory, only this last delete decides the result.
                    result = file.delete();
                } else {
                    // A path that exists but is neither a regular file nor a directory is reported
                    // as a failure.
                    result = false;
                }
            }
        }
        return result;
    }
}
