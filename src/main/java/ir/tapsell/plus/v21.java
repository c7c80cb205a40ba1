package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Result;

public interface v21 {
    void onResult(Result result);
}
