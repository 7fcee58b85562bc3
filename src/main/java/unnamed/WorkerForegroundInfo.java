/*
 * Immutable value holding a worker's notification id, notification and foreground service type,
 * with equality, hashing and text all built from the three fields.
 */
package unnamed;

import android.app.Notification;

/** Notification id, notification and foreground service type of a foreground worker. */
public final class WorkerForegroundInfo {

  public final int mForegroundServiceType;
  public final int mNotificationId;
  public final Notification mNotification;

  public WorkerForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
    mNotificationId = notificationId;
    mForegroundServiceType = foregroundServiceType;
    mNotification = notification;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final WorkerForegroundInfo that = (WorkerForegroundInfo) o;

    if (mNotificationId != that.mNotificationId) {
      return false;
    }
    if (mForegroundServiceType != that.mForegroundServiceType) {
      return false;
    }
    // Equal only when id, service type and notification all match; the notification's own equals
    // decides the last of these.
    return mNotification.equals(that.mNotification);
  }

  @Override
  public final int hashCode() {
    int result = mNotificationId;
    // For id 1, type 8 and notification hash h, the result is 31 * (31 * 1 + 8) + h = 1209 + h.
    result = 31 * result + mForegroundServiceType;
    result = 31 * result + mNotification.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    // The text is labelled ForegroundInfo, not with the class name.
    return "ForegroundInfo{"
        + "mNotificationId="
        + mNotificationId
        + ", mForegroundServiceType="
        + mForegroundServiceType
        + ", mNotification="
        + mNotification
        + '}';
  }
}
