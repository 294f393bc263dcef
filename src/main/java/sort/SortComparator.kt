package sort

import media.MediaInfo

/** Orders media rows newest first (by timestamp), as Home lists its current downloads (kind 9). */
class SortComparator(val kind: Int) : Comparator<MediaInfo> {
    /**
     * Comparing b to a gives descending order; equal timestamps compare as 0. kind is not read.
     */
    override fun compare(a: MediaInfo, b: MediaInfo): Int = b.timestamp.compareTo(a.timestamp)
}
