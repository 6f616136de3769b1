/*
 * Keeps the cache directories under a size limit read from settings. trim, run directly or on a
 * pool thread through trimAsync, sums the sizes of three directories and, when the total reaches
 * the limit, asks trimOldFiles to free the overshoot. Deletion walks each directory recursively,
 * visiting children oldest first and touching only entries modified before the expiry cutoff, and
 * stops starting new children once the requested byte count is met. Directories left empty by a
 * pass are removed.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CacheCleaner {
    private static final String TAG = ii11Ii1_2.ii1I1111(new byte[]{}, 226);

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the bytes actually freed: a file counts its length only if delete() succeeds, and a
     * directory counts only what its children freed, never its own entry.
     */
    public long deleteFiles(File f, long maxDeleteSize, FileFilter fileFilter, Comparator<File> comparator) {
        long deletedSize = 0;
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                // An already empty directory is removed at once, without consulting the filter.
                if (f.listFiles().length == 0) {
                    Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 135) + f.getAbsolutePath());
                    f.delete();
                } else {
                    // Only children accepted by the filter are candidates; under trimOldFiles that
                    // means entries older than the expiry cutoff.
                    File[] childrenFiles = f.listFiles(fileFilter);
                    if (childrenFiles == null) {
                        return deletedSize;
                    }
                    Arrays.sort(childrenFiles, comparator);
                    for (File file : childrenFiles) {
                        // The budget shrinks per child: with 100 allowed and a first child freeing
                        // 70, the next child gets 30; once the budget is used, later children are
                        // skipped.
                        if (deletedSize < maxDeleteSize) {
                            deletedSize += deleteFiles(file, maxDeleteSize - deletedSize, fileFilter, comparator);
                        }
                    }
                    // Checked again after the loop so a directory emptied by this pass is removed
                    // as well.
                    if (f.listFiles().length == 0) {
                        Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 249) + f.getAbsolutePath());
                        f.delete();
                    }
                }
            } else if (f.isFile()) {
                try {
                    long fileSize = f.length();
                    if (f.delete()) {
                        deletedSize = fileSize;
                        Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 68) + f.getAbsolutePath());
                    }
                } catch (Exception e) {
                    Logger.log(TAG, ii11Ii1_2.ii1I1111(new byte[]{}, 197) + f.getAbsolutePath(), e);
                }
            }
        }
        return deletedSize;
    }

    public long totalSize(List<File> filelist) {
        long totalSize = 0;
        if (filelist == null || filelist.isEmpty()) {
            return 0;
        }
        for (File file : filelist) {
            totalSize += FileUtil2.getFolderSize(file);
        }
        return totalSize;
    }

    /**
     * deletedSize is the number of bytes to free; a null or empty list or a non-positive amount
     * does nothing.
     */
    public void trimOldFiles(List<File> fileList, long deletedSize) {
        if (fileList != null && !fileList.isEmpty() && deletedSize > 0) {
            Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 223) + FileSizeUtil.formatMegabytes(deletedSize));
            final long expireTime = getExpireTime();
            final int expireHours = getExpireHours();
            long totalDeletedSize = 0;
            Comparator<File> comparator = getModifiedComparator();
            FileFilter fileFilter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Entries modified at or after now minus the expiry hours are logged and kept.
                    boolean shouldDelete = pathname.lastModified() < expireTime;
                    if (!shouldDelete) {
                        Logger.log(getTag(), ii11Ii1_2.ii1I1111(new byte[]{}, 140) + expireHours + ii1I1111_2.ii1I1111(new byte[]{}, 108) + pathname.getAbsolutePath());
                    }
                    return shouldDelete;
                }
            };

            for (File folder : fileList) {
                if (totalDeletedSize < deletedSize) {
                    // Each folder receives the full target rather than what remains; the outer
                    // check only stops further folders once the running total reaches the target.
                    totalDeletedSize += deleteFiles(folder, deletedSize, fileFilter, comparator);
                }
            }
            Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 249), FileSizeUtil.formatMegabytes(totalDeletedSize));
        }
    }

    /**
     * True when the total size has reached the limit and the cache needs trimming.
     */
    public boolean isSpaceSufficient(long totalSize, long maxSize) {
        boolean isSufficient = false;
        // A non-positive limit is logged and yields false, so trim deletes nothing.
        if (maxSize <= 0) {
            Logger.log(TAG, ii11Ii1_2.ii1I1111(new byte[]{}, 239), maxSize);
        } else {
            isSufficient = totalSize >= maxSize;
        }
        return isSufficient;
    }

    public void trimAsync() {
        // Runs trim on a pool thread so the caller does not wait on the directory scan and
        // deletions.
        ThreadPools.cachedPoolRef.execute(new Runnable() {
            @Override
            public void run() {
                trim();
            }
        });
    }

    public List<File> getCacheDirs() {
        List<File> fileList = new ArrayList<>();
        // trimOldFiles deletes from these directories in this order.
        fileList.add(FileUtil2.getStorageDir());
        fileList.add(FileUtil2.getDataDir());
        fileList.add(FileUtil2.getExtraRootDir());
        return fileList;
    }

    public long getCacheSize() {
        List<File> cacheDirs = getCacheDirs();
        long cacheSize = totalSize(cacheDirs);
        return cacheSize;
    }

    public int getExpireHours() {
        return GDTADManager.getInstance().getSM().getInteger(ii1I1111_2.ii1I1111(new byte[]{}, 209), 72);
    }

    public Comparator<File> getModifiedComparator() {
        return new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Ascending by lastModified, so Arrays.sort in deleteFiles puts the oldest entries
                // first.
                long lm1 = o1.lastModified();
                long lm2 = o2.lastModified();
                if (lm1 < lm2) {
                    return -1;
                } else if (lm1 == lm2) {
                    return 0;
                }
                return 1;
            }

        };
    }

    public long getExpireTime() {
        // The product is computed in int: 72 hours gives 259,200,000 ms, and 597 hours or more
        // exceeds the int range before the subtraction.
        long expireTime = System.currentTimeMillis() - (getExpireHours() * 60 * 60 * 1000);
        return expireTime;
    }

    public long getMaxCacheSize() {
        // The setting is in megabytes with default 500; the 1024L factors make the math long, so
        // 500 gives 524,288,000 bytes.
        long maxSize = GDTADManager.getInstance().getSM().getInteger(ii11Ii1_2.ii1I1111(new byte[]{}, 123), 500) * 1024L * 1024L;
        return maxSize;
    }

    public void trim() {
        Logger.log(TAG, ii11Ii1_2.ii1I1111(new byte[]{}, 112));
        try {
            List<File> filelist = getCacheDirs();
            long totalSize = totalSize(filelist);
            long maxSize = getMaxCacheSize();
            if (isSpaceSufficient(totalSize, maxSize)) {
                // Overshoot to free: a 600 MB total against a 500 MB limit asks for 100 MB.
                long deletedSize = totalSize - maxSize;
                trimOldFiles(filelist, deletedSize);
            } else {
                Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 113), FileSizeUtil.formatMegabytes(totalSize), FileSizeUtil.formatMegabytes(maxSize));
            }
        } catch (Exception e) {
            // Any exception while scanning or deleting is logged and swallowed, so the pool task
            // started by trimAsync ends quietly.
            Logger.log(TAG, ii1I1111_2.ii1I1111(new byte[]{}, 24), e);
        }
    }
}
