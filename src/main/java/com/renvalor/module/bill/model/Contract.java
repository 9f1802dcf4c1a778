package com.renvalor.module.bill.model;

import java.util.List;

/**
 * Response of /coreapi/bills/contract.rwh: the contracts of one order.
 */
public class Contract {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        /** contract name shown in the list and used as page title */
        private String contract;
        /** web page, or a PDF when it carries OSSAccessKeyId */
        private String contractUrl;

        public String getContract() {
            return contract;
        }

        public String getContractUrl() {
            return contractUrl;
        }
    }
}
