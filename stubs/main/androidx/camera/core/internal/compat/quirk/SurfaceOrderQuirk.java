// Stand-in for CameraX's SurfaceOrderQuirk (CameraX can't be had): a plain quirk marker.
package androidx.camera.core.internal.compat.quirk;

import unnamed.CompatQuirk;

public final class SurfaceOrderQuirk implements CompatQuirk {
}
