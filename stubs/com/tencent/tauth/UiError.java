// Stand-in for the QQ open SDK's UiError (the stand-in SDK never fails, so none is ever made).
package com.tencent.tauth;

public class UiError {
}
