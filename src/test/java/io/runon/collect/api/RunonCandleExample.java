/*
 * Makes one domestic daily candle call from five command-line arguments, in the order host,
 * apiKey, stockCode, startDate, size, and prints the status, message and data.
 */
package io.runon.collect.api;

import io.runon.collect.api.dto.CandleDataResponse;

/**
 * 호출 예제: 인자 host apiKey stockCode startDate size
 * */
public class RunonCandleExample {

    public static void main(String[] args) {
        // args[4] goes through Integer.parseInt, so a size that is not a number throws
        // NumberFormatException.
        CandleDataResponse response = RunonCandleApi.getDomesticDailyCandle(args[0], args[1], args[2], args[3], Integer.parseInt(args[4]));
        System.out.println(response.getStatus() + " " + response.getMessage() + "\n" + response.getData());
    }
}
