// Stands for the worker result ConstraintTrackingWorker gives when its constraints are unmet (a retry).
package results

class ConstraintFailure
