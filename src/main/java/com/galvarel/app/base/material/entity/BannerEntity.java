package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerEntity implements Serializable {
}
