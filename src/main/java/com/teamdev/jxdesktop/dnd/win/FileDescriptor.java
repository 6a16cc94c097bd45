/*
 * Builds the native file descriptor record for one source file, in either ANSI or wide-character
 * form. The constructor picks the string type for the name, lays out the members, and copies each
 * optional value from the SourceFileDescriptor. Each setter writes its field and ORs the matching
 * FD_ bit into dwFlags, so the receiver can tell which fields are valid; a null value leaves its
 * field zero and its bit clear.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.WideString;
import com.jniwrapper.ZeroTerminatedString;
import com.jniwrapper.util.FlagSet;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.io.FileTime;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;

import java.util.Date;
import java.util.Set;

/**
 * Implementation of windows version of FILEDESCRIPTORA and FILEDESCRIPTORW structures.
 * It describes the contents of FileGroupDescriptorA or FileGroupDescriptorW
 * <br>
 * <<<BEGIN C STRUCTURE>>>
 * <pre>
 * typedef struct _FILEDESCRIPTORA {
 *     DWORD dwFlags;
 *     CLSID clsid;
 *     SIZEL sizel;
 *     POINTL pointl;
 *     DWORD dwFileAttributes;
 *     FILETIME ftCreationTime;
 *     FILETIME ftLastAccessTime;
 *     FILETIME ftLastWriteTime;
 *     DWORD nFileSizeHigh;
 *     DWORD nFileSizeLow;
 *     CHAR cFileName[MAX_PATH];
 * } FILEDESCRIPTORA, *LPFILEDESCRIPTORA;
 *
 * typedef struct _FILEDESCRIPTORW {
 *     DWORD dwFlags;
 *     CLSID clsid;
 *     SIZEL sizel;
 *     POINTL pointl;
 *     DWORD dwFileAttributes;
 *     FILETIME ftCreationTime;
 *     FILETIME ftLastAccessTime;
 *     FILETIME ftLastWriteTime;
 *     DWORD nFileSizeHigh;
 *     DWORD nFileSizeLow;
 *     WCHAR cFileName[MAX_PATH];
 * } FILEDESCRIPTORW, *LPFILEDESCRIPTORW;
 * </pre>
 * <<<END C STRUCTURE>>>
 */
class FileDescriptor extends Structure {
    /**
     * Fixed length, in characters, of the file name buffer inside the structure.
     */
    private static final int MAX_PATH = 260;

    /**
     * Bitmask telling the receiver which of the following fields hold real values.
     */
    private UInt32 dwFlags = new UInt32();

    private static final int FD_CLSID = 0x00000001;

    private static final int FD_SIZEPOINT = 0x00000002;

    private static final int FD_ATTRIBUTES = 0x00000004;

    private static final int FD_CREATETIME = 0x00000008;

    private static final int FD_ACCESSTIME = 0x00000010;

    private static final int FD_WRITESTIME = 0x00000020;

    private static final int FD_FILESIZE = 0x00000040;

    private static final int FD_PROGRESSUI = 0x00004000;

    private static final int FD_LINKUI = 0x00008000;

    /**
     * Marks the wide-character form of the record.
     */
    private static final int FD_UNICODE = 0x80000000;

    private CLSID clsid = new CLSID();

    private SizeL sizel = new SizeL();

    private PointL pointl = new PointL();

    private UInt32 dwFileAttributes = new UInt32();

    private static final int FILE_ATTRIBUTE_READONLY = 0x00000001;

    private static final int FILE_ATTRIBUTE_ARCHIVE = 0x00000020;

    private static final int FILE_ATTRIBUTE_ENCRYPTED = 0x00004000;

    private static final int FILE_ATTRIBUTE_NORMAL = 0x00000080;

    private FileTime ftCreationTime = new FileTime();

    private FileTime ftLastAccessTime = new FileTime();

    private FileTime ftLastWriteTime = new FileTime();

    private UInt32 nFileSizeHigh = new UInt32();

    private UInt32 nFileSizeLow = new UInt32();

    private ZeroTerminatedString cFileName;

    private void init() {
        // Member order must match the C layout shown above, because the members are packed into
        // native memory in this order with the given alignment.
        init(new Parameter[]{dwFlags, clsid, sizel, pointl, dwFileAttributes, ftCreationTime,
                ftLastAccessTime, ftLastWriteTime, nFileSizeHigh, nFileSizeLow, cFileName,
        }, (short) 8
        );
    }

    /**
     * Constructor
     *
     * @param isUnicode  flag marking unicode version of structure
     * @param descriptor sorce file descriptor
     */
    public FileDescriptor(boolean isUnicode, SourceFileDescriptor descriptor) {
        String fileName = descriptor.getFileName();
        // The name must be created before init runs, because init lists the current cFileName
        // object as a member and it would otherwise be null.
        cFileName = isUnicode ? (ZeroTerminatedString) new WideString(fileName, MAX_PATH) :
                (ZeroTerminatedString) new AnsiString(fileName, MAX_PATH);
        init();

        if (isUnicode) {
            dwFlags.setValue(dwFlags.getValue() | FD_UNICODE);
        }
        Date date = descriptor.getCreationTime();
        if (date != null) {
            setCreationTime(date);
        }
        date = descriptor.getLastAccessTime();
        if (date != null) {
            setLastAccessTime(date);
        }
        date = descriptor.getLastWriteTime();
        if (date != null) {
            setLastWriteTime(date);
        }
        // A null length leaves both size fields zero and FD_FILESIZE clear.
        Long size = descriptor.getFileLength();
        if (size != null) {
            setSize(size);
        }

        Set<SourceFileDescriptor.FileAttribute> attributes = descriptor.getAttributes();
        if (attributes != null) {
            // Only the four listed attributes map to Win32 bits, so {ReadOnly, Archive} gives
            // 0x21. An empty set still sets FD_ATTRIBUTES, with a value of 0.
            FlagSet flags = new FlagSet();
            if (attributes.contains(SourceFileDescriptor.FileAttribute.Normal)) {
                flags.add(FILE_ATTRIBUTE_NORMAL);
            }
            if (attributes.contains(SourceFileDescriptor.FileAttribute.ReadOnly)) {
                flags.add(FILE_ATTRIBUTE_READONLY);
            }
            if (attributes.contains(SourceFileDescriptor.FileAttribute.Archive)) {
                flags.add(FILE_ATTRIBUTE_ARCHIVE);
            }
            if (attributes.contains(SourceFileDescriptor.FileAttribute.Encrypted)) {
                flags.add(FILE_ATTRIBUTE_ENCRYPTED);
            }
            setAttributes(flags);
        }

        boolean showProgress = descriptor.isShowProgressUI();
        // Only true changes anything, since a new record starts with FD_PROGRESSUI clear.
        if (showProgress) {
            setShowProgressUI(showProgress);
        }
    }

    void setCreationTime(Date dateTime) {
        // FileTime.fromDate converts the Java date into the native file-time value before the flag
        // marks it as valid.
        ftCreationTime.fromDate(dateTime);
        dwFlags.setValue(dwFlags.getValue() | FD_CREATETIME);
    }

    void setLastAccessTime(Date dateTime) {
        ftLastAccessTime.fromDate(dateTime);
        dwFlags.setValue(dwFlags.getValue() | FD_ACCESSTIME);
    }

    void setLastWriteTime(Date dateTime) {
        ftLastWriteTime.fromDate(dateTime);
        dwFlags.setValue(dwFlags.getValue() | FD_WRITESTIME);
    }

    void setSize(long size) {
        // Splits the 64-bit size into two 32-bit halves, for example 5,000,000,000 gives high 1
        // and low 705,032,704.
        nFileSizeHigh.setValue(size >> 32L);
        nFileSizeLow.setValue(size & 0x00ffffffffL);
        dwFlags.setValue(dwFlags.getValue() | FD_FILESIZE);
    }

    void setAttributes(FlagSet attrs) {
        dwFileAttributes.setValue(attrs.getFlags());
        dwFlags.setValue(dwFlags.getValue() | FD_ATTRIBUTES);
    }

    void setShowProgressUI(boolean flag) {
        if (flag) {
            dwFlags.setValue(dwFlags.getValue() | FD_PROGRESSUI);
        } else {
            // Clears only the progress bit and leaves the other flags as they are.
            dwFlags.setValue(dwFlags.getValue() & (~FD_PROGRESSUI));
        }
    }
}
