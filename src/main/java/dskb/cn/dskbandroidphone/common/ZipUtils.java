/*
 * Extracts ZIP archives into a target directory, rebuilding each entry path segment by segment so
 * that names stored in a legacy encoding are re-decoded as GB2312. unzip walks the entries and
 * asks buildEntryFile for each output file, which also creates missing parent folders.
 */
package dskb.cn.dskbandroidphone.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 类ZipUtils.java的实现描述：ZIP压缩相关工具类
 */
public class ZipUtils {

    /**
     * 生成一个对应到压缩条目的文件对象
     * @param parent
     * 					压缩条目的父文件对象
     * @param name
     * 					压缩条目的名字,我们就是希望从此条目中拿到文件对象
     */
    public static File buildEntryFile(String parent, String name) {
        File f = null;
        //兼容文件夹和文件名中存在乱码的情况，逐级进行构建，构建完毕最后还是按照名字解码构建
        String[] s = name.split("/");
        f = new File(parent);
        if (s.length >= 1) {
            for (int i = 0; i < s.length - 1; i++) {
                String p = s[i];
                try {
                    // Re-reads the bytes of a name decoded as ISO-8859-1 as GB2312, only when every
                    // character fits ISO-8859-1; otherwise or on failure the segment keeps its text.
                    if (Charset.forName("ISO-8859-1").newEncoder().canEncode(p)) {
                        p = new String(p.getBytes("8859_1"), "GB2312");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                f = new File(f, p);
            }
            if (!f.exists()) {
                f.mkdirs();
            }
            // The last segment is the file name and is re-decoded the same way; pure ASCII
            // segments come out unchanged.
            String p = s[s.length - 1];
            try {
                if (Charset.forName("ISO-8859-1").newEncoder().canEncode(p)) {
                    p = new String(p.getBytes("8859_1"), "GB2312");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            f = new File(f, p);
        }
        return f;
    }

    /**
     * 解压缩文件(注意：传入的param为解压的目标目录)
     */
    @SuppressWarnings("unchecked")
    public static int unzip(File srcFile, String param) throws IOException {
        ZipFile zipFile = new ZipFile(srcFile);
        ZipEntry entry = null;
        String targetFileName = null;
        byte[] buffer = new byte[1024];
        int bytes_read;
        // The cast is needed because entries() returns a wildcard enumeration, hence the
        // suppressed warning.
        Enumeration<ZipEntry> entrys = (Enumeration<ZipEntry>) zipFile.entries();

        while (entrys.hasMoreElements()) {
            entry = entrys.nextElement();

            //目标文件所在的上级目录
            targetFileName = param;

            //判断是否是标准的ZIP条目还是目录
            //标准的条目，要进行文件释放
            if (entry.isDirectory() ||
                    entry.getName().contains("../") ) {

            } else {
                OutputStream os = new BufferedOutputStream(new FileOutputStream(
                        ZipUtils.buildEntryFile(targetFileName, entry.getName())));
                InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));

                // Copies in 1 KB chunks until read returns -1.
                while ((bytes_read = is.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, bytes_read);
                }
                is.close();
                os.close();
            }
        }
        zipFile.close();

        // Every completed call returns 0; I/O failures surface as IOException.
        return 0;
    }

}
