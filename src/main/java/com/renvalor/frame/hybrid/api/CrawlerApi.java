package com.renvalor.frame.hybrid.api;

import com.renvalor.frame.hybrid.core.JSApi;

/**
 * Calls under "/crawler" (pages of the account-authorisation crawler tasks). The app defines no
 * calls there yet, so each such call is answered "not support".
 */
public class CrawlerApi extends JSApi {
}
