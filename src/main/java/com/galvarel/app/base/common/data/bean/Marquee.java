package com.galvarel.app.base.common.data.bean;

/** The backend's answer to the request of the same name in CommonVM. */
public class Marquee {
}
