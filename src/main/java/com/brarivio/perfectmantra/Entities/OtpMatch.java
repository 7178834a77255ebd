package com.brarivio.perfectmantra.Entities;

/**
 * Answer of the OTP check (Retrofit.matchOTP). No caller reads a field of it.
 */
public class OtpMatch {
}
