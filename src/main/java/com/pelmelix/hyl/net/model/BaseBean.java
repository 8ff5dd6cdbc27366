package com.pelmelix.hyl.net.model;

import java.io.Serializable;

/**
 * 数据模型基类: Serializable, so beans can go into Intents and Bundles.
 */
public class BaseBean implements Serializable {
}
