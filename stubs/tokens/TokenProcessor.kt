// Stands for WorkManager's StopWorkRunnable as TaskRunnable reads it: its processor.
package tokens

class TokenProcessor(@JvmField val processor: Any?)
