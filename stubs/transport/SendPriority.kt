// Stand-in for DataTransport's Priority (not served).
package transport

enum class SendPriority { DEFAULT, VERY_LOW, HIGHEST }
