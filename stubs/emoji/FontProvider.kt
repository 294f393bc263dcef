// Stands for EmojiCompat's font provider lookup result: the loader of the provider's font.
package emoji

import app.dispatch4.FontRequestLoader

class FontProvider(@JvmField val loader: FontRequestLoader)
