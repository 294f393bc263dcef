// Stands for Room's QueryInterceptorDatabase (served Room has it internal).
package db

class QueryInterceptor
