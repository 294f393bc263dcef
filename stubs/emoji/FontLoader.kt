// Stands for EmojiCompat's FontRequestEmojiCompatConfig as BannerLoadTask reads it: its font request.
package emoji

class FontLoader(@JvmField val request: Any?)
