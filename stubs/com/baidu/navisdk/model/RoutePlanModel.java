// Stand-in for the Baidu navigation SDK's RoutePlanModel: the route plan's data, which here holds nothing.
package com.baidu.navisdk.model;

public class RoutePlanModel {
}
