// Stands for an AppLovin ad-view callback that BannerLoadTask hands to the SDK's internals (not served).
package support

interface AdViewCallback
