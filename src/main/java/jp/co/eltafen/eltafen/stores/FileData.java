package jp.co.eltafen.eltafen.stores;

/**
 * What MediaStore knows about one picked file: its path on disk, its size in bytes and its MIME
 * type. ImageStore.getFileData builds it from a single cursor row.
 */
public class FileData {
    private final String dataPath;
    private final int size;
    private final String mimeType;

    public FileData(String dataPath, int size, String mimeType) {
        this.dataPath = dataPath;
        this.size = size;
        this.mimeType = mimeType;
    }

    public int getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }
}
