package base

import android.app.Application

/** The application base that VideoDownloaderApplication extends. */
open class BaseApplication : Application()
