/*
 * Sorts files into numeric type codes by extension and sets a matching icon on an ImageView.
 * getSuffix takes the text after the last dot, getType maps that suffix to a code, and setFileType
 * turns the code into a mipmap resource. getTypeByName extracts the suffix from a full name and
 * maps it with its own lists. The only state shared between the methods is the constant codes.
 */
package com.zaltaza.wisdom.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.wbl.wisdom.R;

public class TypeBySuffix {

    /**
     * Codes run from 1 to 11. Both classifiers return them and setFileType switches on them.
     * FOLDER also stands for input that has no usable suffix.
     */
    public static final int VIDEO = 1, AUDIO = 2, IMAGE = 3, WORD = 4, EXCEL = 5, PPT = 6, TXT = 7, PDF = 8, ZIP = 9, FOLDER = 10, OTHER = 11;

    /**
     * 判断文件的类型 1、视频 2、音频 3、图片
     */

    public static int getType(String suffix) {
        // A suffix that CheckUtils.checkNotNull rejects gives FOLDER rather than OTHER.
        if (CheckUtils.checkNotNull(suffix)) {
            // Matching is exact and case-sensitive, so "MP4" or ".mp4" fall through to OTHER. Pass
            // the suffix in lower case and without its dot.
            if (("mp4").equals(suffix) || ("3gp").equals(suffix) || ("rmvb").equals(suffix) || ("wmv").equals(suffix) || ("avi").equals(suffix) || ("mkv").equals(suffix)
                    || ("rm").equals(suffix) || ("asf").equals(suffix) || ("swf").equals(suffix)) {
                return VIDEO;
            } else if (("mp3").equals(suffix) || ("wav").equals(suffix) || ("aif").equals(suffix) || ("ram").equals(suffix) || ("wma").equals(suffix)
                    || ("mmf").equals(suffix) || ("amr").equals(suffix) || ("aac").equals(suffix)) {
                return AUDIO;
            } else if (("png").equals(suffix) || ("jpg").equals(suffix) || ("gif").equals(suffix) || ("bmp").equals(suffix) || ("jpeg").equals(suffix)) {
                return IMAGE;
            } else if (("doc").equals(suffix) || ("docx").equals(suffix)) {
                return WORD;
            } else if (("pdf").equals(suffix)) {
                return PDF;
            } else if (("ppt").equals(suffix) || ("pptx").equals(suffix)) {
                return PPT;
            } else if (("txt").equals(suffix)) {
                return TXT;
            } else if (("xls").equals(suffix) || ("xlsx").equals(suffix)) {
                return EXCEL;
            } else if (("zip").equals(suffix) || ("rar").equals(suffix) || ("jar").equals(suffix)) {
                return ZIP;
            } else {
                return OTHER;
            }
        } else {
            return FOLDER;
        }

    }

    public static int getTypeByName(String fileOldName) {
        int fileType;
        //按文件名后缀判断类型，名称或后缀为空时视为文件夹
        if (CheckUtils.checkNotNull(fileOldName)) {
            String suffix;
            // With no dot, lastIndexOf returns -1 and the +1 makes the whole name the suffix, so
            // "readme" becomes OTHER. Only a name ending in a dot, such as "notes.", gives an
            // empty suffix and FOLDER.
            if (!TextUtils.isEmpty(suffix = fileOldName.substring(fileOldName.lastIndexOf(".") + 1))) {
                // These lists are narrower than getType's: "jpeg", "swf", "asf" and "zip" all end
                // as OTHER here. The two methods can therefore give different codes for the same
                // extension.
                if (("mp4").equals(suffix) || ("3gp").equals(suffix) || ("rmvb").equals(suffix)
                        || ("wmv").equals(suffix) || ("avi").equals(suffix)
                        || ("mkv").equals(suffix) || ("rm").equals(suffix)) {
                    fileType = VIDEO;
                } else if (("mp3").equals(suffix) || ("wav").equals(suffix) || ("aif").equals(suffix) || ("ram").equals(suffix) || ("wma").equals(suffix)
                        || ("mmf").equals(suffix) || ("amr").equals(suffix) || ("aac").equals(suffix)) {
                    fileType = AUDIO;
                } else if (("png").equals(suffix) || ("jpg").equals(suffix) || ("gif").equals(suffix) || ("bmp").equals(suffix)) {
                    fileType = IMAGE;
                } else if (("doc").equals(suffix) || ("docx").equals(suffix)) {
                    fileType = WORD;
                } else if (("pdf").equals(suffix)) {
                    fileType = PDF;
                } else if (("ppt").equals(suffix) || ("pptx").equals(suffix)) {
                    fileType = PPT;
                } else if (("txt").equals(suffix)) {
                    fileType = TXT;
                } else if (("xls").equals(suffix) || ("xlsx").equals(suffix)) {
                    fileType = EXCEL;
                } else {
                    fileType = OTHER;
                }
            } else {
                fileType = FOLDER;
            }
        } else {
            fileType = FOLDER;
        }

        return fileType;
    }

    public static void setFileType(ImageView img, String extension) {
        // Expects a suffix without its dot, such as getSuffix's result. Passing "report.pdf" whole
        // matches no list, gives OTHER and shows pt_icon_qita.
        int type = TypeBySuffix.getType(extension);
        switch (type) {
            case AUDIO:
                img.setImageResource(R.mipmap.audio);
                break;
            case EXCEL:
                img.setImageResource(R.mipmap.excel);
                break;
            case WORD:
                img.setImageResource(R.mipmap.word);
                break;
            case PPT:
                img.setImageResource(R.mipmap.ppt);
                break;
            case IMAGE:
                img.setImageResource(R.mipmap.picture);
                break;
            case VIDEO:
                img.setImageResource(R.mipmap.video);
                break;
            case TXT:
                img.setImageResource(R.mipmap.txt);
                break;
            case PDF:
                img.setImageResource(R.mipmap.pdf);
                break;
            case ZIP:
                img.setImageResource(R.mipmap.ysb);
                break;
            case FOLDER:
                img.setImageResource(R.mipmap.pt_icon_wjj);
                break;
            case OTHER:
                img.setImageResource(R.mipmap.pt_icon_qita);
                break;
            // Catches any code outside the constants and shows the same icon as OTHER.
            default:
                img.setImageResource(R.mipmap.pt_icon_qita);
                break;
        }
    }

    //获取文件的后缀名（不含点），如 jpg、txt
    public static String getSuffix(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        } else {
            // Unlike getTypeByName, a name with no dot gives "" here. "a.tar.gz" yields "gz" and
            // "a." yields "".
            if (filename.contains(".")) {
                return filename.substring(filename.lastIndexOf(".") + 1);
            } else {
                return "";
            }

        }
    }
}
