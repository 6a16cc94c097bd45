package com.teamdev.jxdesktop.dnd;

import java.util.Date;
import java.util.Set;

/**
 * Container of file properties for extended drag'n'drop.
 *
 * <p>You may create a list of descriptors, specifying at least a source file name for each of them.
 * Then pass the list of those objects to the extended drag'n'drop method.
 * In this case the destination directory will get file with the same name with the source file.</p>
 */
public class SourceFileDescriptor {
    private final String fileName;
    private final InputStreamProvider inputStreamProvider;
    /**
     * Optional properties stay null until set, and null ones are left out of toString.
     */
    private Set<FileAttribute> attributes = null;
    private Date creationTime = null;
    private Date lastAccessTime = null;
    private Date lastWriteTime = null;
    private Long fileLength = null;
    /**
     * Progress UI is shown unless turned off here or through DragDropSource.startDragDrop.
     */
    private boolean showProgressUI = true;

    public SourceFileDescriptor(String fileName, InputStreamProvider inputStreamProvider) {
        this.fileName = fileName;
        this.inputStreamProvider = inputStreamProvider;
        // The length is read from the provider only once, here. A null provider throws
        // NullPointerException.
        this.fileLength = inputStreamProvider.getLength();
    }

    /**
     *
     * @return unique file name of source file.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     *
     * @return input stream provider
     */
    public InputStreamProvider getInputStreamProvider() {
        return inputStreamProvider;
    }

    /**
     *
     * @return file attributes
     */
    public Set<FileAttribute> getAttributes() {
        // Returns the stored set itself, which may be null.
        return attributes;
    }

    /**
     *
     * @param attributes file attributes
     */
    public void setAttributes(Set<FileAttribute> attributes) {
        this.attributes = attributes;
    }

    /**
     *
     * @return file creation time
     */
    public Date getCreationTime() {
        return creationTime;
    }

    /**
     *
     * @param creationTime <code>Date</code> object the specifies a new creation time for the file.
     */
    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    /**
     *
     * @return last time the file was accessed
     */
    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    /**
     *
     * @param lastAccessTime <code>Date</code> object that represents new last access time of the file.
     */
    public void setLastAccessTime(Date lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    /**
     *
     * @return last time the file was modified
     */
    public Date getLastWriteTime() {
        return lastWriteTime;
    }

    /**
     *
     * @param lastWriteTime <code>Date</code> object the specifies a new last modified time for the file.
     */
    public void setLastWriteTime(Date lastWriteTime) {
        this.lastWriteTime = lastWriteTime;
    }

    /**
     * Get the file length even if it is 0.
     *
     * @return file length. 0 is handled as unspecified file length.
     */
    public Long getFileLength() {
        return fileLength;
    }

    /**
     * Specify the file's length.
     *
     * @param fileLength size of file in bytes
     */
    public void setFileLength(long fileLength) {
        // The long is boxed, so after this call the length is never null; 0 still means
        // unspecified.
        this.fileLength = fileLength;
    }

    /**
     *
     * Enables or disables present progress UI
     *
     * @param showProgressUI false to hide present progress UI, true by default
     */
    public void setShowProgressUI(boolean showProgressUI) {
        this.showProgressUI = showProgressUI;
    }

    /**
     *
     * @return value of progress UI presentation
     */
    public boolean isShowProgressUI() {
        return showProgressUI;
    }

    @Override
    public String toString() {
        // Example: "SourceFileDescriptor[fileName=a.txt; fileSize=42 bytes]".
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("[fileName=").append(fileName);
        if(attributes != null) {
            builder.append("; attributes=").append(attributes);
        }
        if(creationTime != null) {
            builder.append("; creationTime=").append(creationTime);
        }
        if(lastAccessTime != null) {
            builder.append("; lastAccessTime=").append(lastAccessTime);
        }
        if(lastWriteTime != null) {
            builder.append("; lastWriteTime=").append(lastWriteTime);
        }
        // A null length leaves out the size entirely, while 0 prints as "fileSize: unspecified".
        if(fileLength != null) {
            builder.append("; fileSize");
            // Unboxing happens only after the null check above.
            if(fileLength == 0) {
                builder.append(": unspecified");
            } else {
                builder.append('=').append(fileLength).append(" bytes");
            }
        }
        builder.append(']');
        return builder.toString();
    }

    public enum FileAttribute {
        Normal,
        ReadOnly,
        Archive,
        Encrypted,
    }
}
