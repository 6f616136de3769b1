// Stand-in for the GDT SDK core's IBidding: an ad that takes part in bidding (the plug-in only keys reports on it).
package com.qq.e.comm.pi;

public interface IBidding {
}
