/*
 * Builds GET request URLs for the candle endpoints and fetches them with Spring's RestTemplate,
 * returning the parsed CandleDataResponse. The market-specific wrappers only pick a path from
 * RunonApiUrl and a market code from RunonStockType. They then delegate to one of two shared
 * methods: getCandleData, which is paged by startDate and size, or getAllCandleData, which sends
 * neither. Each call makes its own RestTemplate, so no state is shared between calls.
 */
package io.runon.collect.api;

import io.runon.collect.api.code.RunonApiUrl;
import io.runon.collect.api.code.RunonStockType;
import io.runon.collect.api.dto.CandleDataResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 *
 * 런온 캔들 API
 * */
public class RunonCandleApi {

    /**
     * 국내 주식 일 캔들 API
     * */
    public static CandleDataResponse getDomesticDailyCandle(String host, String apiKey, String stockCode, String startDate, int size){
        return getCandleData(host, RunonApiUrl.CANDLE_DAILY, apiKey, stockCode, RunonStockType.KR, startDate, size);
    }

    /**
     * 미국 주식 일 캔들 API
     * */
    public static CandleDataResponse getUSADailyCandle(String host, String apiKey, String stockCode, String startDate, int size){
        // Differs from the domestic daily call only in sending the US market code.
        return getCandleData(host, RunonApiUrl.CANDLE_DAILY, apiKey, stockCode, RunonStockType.US, startDate, size);
    }

    /**
     * API 키에 지원하는 모든 국내 주식 일 캔들 데이터 가져오기 API
     * startDate, 과 size 가 없는 요청
     * */
    public static CandleDataResponse getAllDomesticDailyCandle(String host, String apiKey, String stockCode){
        // Uses the separate all-data path, so no startDate or size is sent.
        return getAllCandleData(host, RunonApiUrl.CANDLE_DAILY_ALL, apiKey, stockCode, RunonStockType.KR);
    }

    /**
     * API 키에 지원하는 모든 미국 주식 일 캔들 데이터 가져오기 API
     * */
    public static CandleDataResponse getAllUSADailyCandle(String host, String apiKey, String stockCode){
        return getAllCandleData(host, RunonApiUrl.CANDLE_DAILY_ALL, apiKey, stockCode, RunonStockType.US);
    }

    /**
     * 국내 1분 캔들 데이터
     * */
    public static CandleDataResponse getDomesticMinuteCandle(String host, String apiKey, String stockCode, String startDate, int size){
        // Minute requests reuse the paged method with the minute path and KOR.
        return getCandleData(host, RunonApiUrl.CANDLE_MINUTELY, apiKey, stockCode, RunonStockType.KR, startDate, size);
    }

    /**
     * API 키에 지원하는 모든 국내 1분 캔들 데이터 가져오기 API
     * */
    public static CandleDataResponse getAllDomesticMinuteCandle(String host, String apiKey, String stockCode){
        return getAllCandleData(host, RunonApiUrl.CANDLE_MINUTELY_ALL, apiKey, stockCode, RunonStockType.KR);
    }


    /**
     * 캔들 데이터 요청
     * */
    public static CandleDataResponse getCandleData(String host, String url, String apiKey, String stockCode, String stockType, String startDate, int size){
        RestTemplate restTemplate = new RestTemplate();
        // Parameters are joined as given; for example, daily KR with size 100 yields host +
        // "/candle/day-candle?apiKey=…&stockCode=…&stockType=KOR&startDate=…&size=100", and a null
        // argument becomes the text "null".
        String getUrl = host + url +"?apiKey="+apiKey+"&stockCode="+stockCode+"&stockType="+stockType+"&startDate="+startDate+"&size="+size;
        ResponseEntity<CandleDataResponse> response =  restTemplate.getForEntity(getUrl, CandleDataResponse.class);
        // Only status 200 returns the parsed body as is.
        if(response.getStatusCode() == HttpStatus.OK){
            return response.getBody();
        }else {
            // Any other status reaching here becomes a failure response holding the status code's
            // text.
            return CandleDataResponse.failOf(response.getStatusCode().toString());
        }
    }

    /**
     * 캔들 데이터 전체 요청
     * */
    public static CandleDataResponse getAllCandleData(String host,  String url, String apiKey, String stockCode, String stockType){
        RestTemplate restTemplate = new RestTemplate();
        // Same query as the paged call, minus startDate and size.
        String getUrl = host + url +"?apiKey="+apiKey+"&stockCode="+stockCode+"&stockType="+stockType;
        ResponseEntity<CandleDataResponse> response =  restTemplate.getForEntity(getUrl, CandleDataResponse.class);
        if(response.getStatusCode() == HttpStatus.OK){
            return response.getBody();
        }else {
            return CandleDataResponse.failOf(response.getStatusCode().toString());
        }
    }

}
