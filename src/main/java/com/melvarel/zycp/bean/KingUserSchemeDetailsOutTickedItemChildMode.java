/*
 * Turns one match entry of an issued ticket into a single display line. getMatchResult joins a
 * match label from getChangCi with a selection summary from getSaiGuo, separated by ':'.
 * getChangCi reads the first eight characters of matchItemId as a yyyyMMdd date, keeps only the
 * weekday word and appends the rest of the id. getSaiGuo splits betResult and sp on '/' in
 * parallel, maps each result code to a label chosen by playType, and pairs it with its odds as
 * formatted by DecimalUtil.format2. The rfsf branch adds rf_let as colored HTML through
 * getRqColorStr, and the dxf branch adds dxf_let as plain text.
 */
package com.melvarel.zycp.bean;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KingUserSchemeDetailsOutTickedItemChildMode implements
		Serializable {
	/**
	 * Match key: a value of five or more characters is expected to start with eight yyyyMMdd
	 * digits, followed by the in-day number.
	 */
	public String matchItemId;
	public String playType;
	/**
	 * Slash-separated result codes; the n-th code lines up with the n-th entry of sp.
	 */
	public String betResult;
	/**
	 * Slash-separated odds; an entry of "-" is shown as is, and any other entry is parsed as a
	 * double.
	 */
	public String sp;
	public String rf_let;
	public String dxf_let;

	/**
	 * Returns null for a blank id and returns ids shorter than five characters unchanged. For
	 * longer ids, an id made of eight date digits plus "001" becomes that date's weekday word
	 * followed by "001". The E pattern uses the default locale, so the weekday text follows the
	 * device language.
	 */
	private String getChangCi() {
		String _str = null;
		if (!CommonUtils.isBlank(matchItemId)) {
			if (matchItemId.length() < 5) {
				_str = matchItemId;
			} else {
				String _dateStr = matchItemId.substring(0, 8);
				String _changStr = matchItemId.substring(8, matchItemId.length());
				SimpleDateFormat _df = new SimpleDateFormat("yyyyMMdd");
				try {
					Date _date = _df.parse(_dateStr);
					_str = new SimpleDateFormat("yyyy-MM-dd E").format(_date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The formatted text is "yyyy-MM-dd E", so element 1 after splitting on the space
				// is the weekday alone, and the date part is dropped.
				_str = _str.split(" ")[1];
				_str += _changStr;
			}
		}
		return _str;
	}

	/**
	 * Picks a branch from playType: the first four compare a lower-cased copy and the rest use
	 * equalsIgnoreCase. In every split-based branch, a code with no matching label is skipped, and
	 * "-" is returned when nothing was appended.
	 */
	private String getSaiGuo() {
		String _str = "";
		if (playType.toLowerCase().equals("spf")) {
			StringBuffer _spfsb = new StringBuffer();
			String[] _spfSgStr = betResult.split("\\/");
			String[] _spfOddsStr = sp.split("\\/");
			for (int i = 0; i < _spfSgStr.length; i++) {
				String _onespfsg = _spfSgStr[i];
				String _oneodds = "-";
				// Odds are attached only when sp has exactly as many entries as betResult. For
				// example, betResult "3/1" with sp "1.85" gives 胜(-)/平(-), because the counts 2
				// and 1 differ.
				if (_spfOddsStr != null
						&& _spfOddsStr.length == _spfSgStr.length) {
					if (_spfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_spfOddsStr[i]));
					}
				}
				if (_onespfsg.equals("3")) {
					_spfsb.append("胜(" + _oneodds + ")/");
				} else if (_onespfsg.equals("1")) {
					_spfsb.append("平(" + _oneodds + ")/");
				} else if (_onespfsg.equals("0")) {
					_spfsb.append("负(" + _oneodds + ")/");
				}
			}
			// Cuts the '/' left by the last append, so "胜(a)/平(b)/" becomes "胜(a)/平(b)".
			if (_spfsb != null && _spfsb.length() != 0) {
				_str = _spfsb.toString().substring(
						0,
						_spfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.toLowerCase().equals("rqspf")) {
			StringBuffer _rqspfsb = new StringBuffer();
			String[] _rqspfSgStr = betResult.split("\\/");
			String[] _rqspfOddsStr = sp.split("\\/");
			for (int i = 0; i < _rqspfSgStr.length; i++) {
				String _onerqspfsg = _rqspfSgStr[i];
				String _oneodds = "-";
				if (_rqspfOddsStr != null
						&& _rqspfOddsStr.length == _rqspfSgStr.length) {
					if (_rqspfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_rqspfOddsStr[i]));
					}
				}
				// Uses the same 3/1/0 codes as spf, but each label carries the 让 prefix.
				if (_onerqspfsg.equals("3")) {
					_rqspfsb.append("让胜(" + _oneodds + ")/");
				} else if (_onerqspfsg.equals("1")) {
					_rqspfsb.append("让平(" + _oneodds + ")/");
				} else if (_onerqspfsg.equals("0")) {
					_rqspfsb.append("让负(" + _oneodds + ")/");
				}
			}
			if (_rqspfsb != null && _rqspfsb.length() != 0) {
				_str = _rqspfsb.toString().substring(
						0,
						_rqspfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.toLowerCase().equals("bqc")) {
			StringBuffer _bqcsb = new StringBuffer();
			String[] _bqcSgStr = betResult.split("\\/");
			String[] _bqcOddsStr = sp.split("\\/");
			for (int i = 0; i < _bqcSgStr.length; i++) {
				String _onebqcsg = _bqcSgStr[i];
				String _oneodds = "-";
				if (_bqcOddsStr != null
						&& _bqcOddsStr.length == _bqcSgStr.length) {
					if (_bqcOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_bqcOddsStr[i]));
					}
				}
				// Each code is two 3/1/0 digits joined by '-' for the two halves, mapped in order;
				// for example, "3-1" becomes 胜平 and "0-0" becomes 负负.
				if (_onebqcsg.equals("3-3")) {
					_bqcsb.append("胜胜(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("3-1")) {
					_bqcsb.append("胜平(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("3-0")) {
					_bqcsb.append("胜负(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("1-3")) {
					_bqcsb.append("平胜(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("1-1")) {
					_bqcsb.append("平平(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("1-0")) {
					_bqcsb.append("平负(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("0-3")) {
					_bqcsb.append("负胜(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("0-1")) {
					_bqcsb.append("负平(" + _oneodds + ")/");
				} else if (_onebqcsg.equals("0-0")) {
					_bqcsb.append("负负(" + _oneodds + ")/");
				}
			}
			if (_bqcsb != null && _bqcsb.length() != 0) {
				_str = _bqcsb.toString().substring(
						0,
						_bqcsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.toLowerCase().equals("cbf")) {
			StringBuffer _cbfsb = new StringBuffer();
			String[] _cbfSgStr = betResult.split("\\/");
			String[] _cbfOddsStr = sp.split("\\/");
			for (int i = 0; i < _cbfSgStr.length; i++) {
				String _onecbfsg = _cbfSgStr[i];
				String _oneodds = "-";
				if (_cbfOddsStr != null
						&& _cbfOddsStr.length == _cbfSgStr.length) {
					if (_cbfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_cbfOddsStr[i]));
					}
				}
				// The three catch-all scores are found with contains and given an 其它 label. Any
				// other score code is printed as it stands, for example "2:1(a)".
				if (_onecbfsg.contains("9:0")) {
					_cbfsb.append("胜其它(" + _oneodds + ")/");
				} else if (_onecbfsg.contains("9:9")) {
					_cbfsb.append("平其它(" + _oneodds + ")/");
				} else if (_onecbfsg.contains("0:9")) {
					_cbfsb.append("负其它(" + _oneodds + ")/");
				} else {
					_cbfsb.append(_onecbfsg + "(" + _oneodds + ")/");
				}
			}
			if (_cbfsb != null && _cbfsb.length() != 0) {
				_str = _cbfsb.toString().substring(
						0,
						_cbfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.equalsIgnoreCase("sf")) {
			StringBuffer _sfsb = new StringBuffer();
			String[] _sfSgStr = betResult.split("\\/");
			String[] _sfOddsStr = sp.split("\\/");
			for (int i = 0; i < _sfSgStr.length; i++) {
				String _onesfsg = _sfSgStr[i];
				String _oneodds = "-";
				if (_sfOddsStr != null && _sfOddsStr.length == _sfSgStr.length) {
					if (_sfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_sfOddsStr[i]));
					}
				}
				// Only codes 0 and 3 are mapped; any other code adds nothing.
				if (_onesfsg.equals("0")) {
					_sfsb.append("主负(" + _oneodds + ")/");
				} else if (_onesfsg.equals("3")) {
					_sfsb.append("主胜(" + _oneodds + ")/");
				}
			}
			if (_sfsb != null && _sfsb.length() != 0) {
				_str = _sfsb.toString().substring(0,
						_sfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.equalsIgnoreCase("rfsf")) {
			StringBuffer _rfsfsb = new StringBuffer();
			String[] _rfsfSgStr = betResult.split("\\/");
			String[] _rfsfOddsStr = sp.split("\\/");
			for (int i = 0; i < _rfsfSgStr.length; i++) {
				String _onerfsfsg = _rfsfSgStr[i];
				String _oneodds = "-";
				if (_rfsfOddsStr != null
						&& _rfsfOddsStr.length == _rfsfSgStr.length) {
					if (_rfsfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_rfsfOddsStr[i]));
					}
				}
				// Puts the colored rf_let HTML between the label and the odds. When rf_let is
				// blank, getRqColorStr returns "" and only the label and odds remain.
				if (_onerfsfsg.equals("0")) {
					_rfsfsb.append("主负" + getRqColorStr() + "(" + _oneodds
							+ ")/");
				} else if (_onerfsfsg.equals("3")) {
					_rfsfsb.append("主胜" + getRqColorStr() + "(" + _oneodds
							+ ")/");
				}
			}
			if (_rfsfsb != null && _rfsfsb.length() != 0) {
				_str = _rfsfsb.toString().substring(0,
						_rfsfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.equalsIgnoreCase("dxf")) {
			StringBuffer _dxfsb = new StringBuffer();
			String[] _dxfSgStr = betResult.split("\\/");
			String[] _dxfOddsStr = sp.split("\\/");
			for (int i = 0; i < _dxfSgStr.length; i++) {
				String _onedxfsg = _dxfSgStr[i];
				String _oneodds = "-";
				if (_dxfOddsStr != null && _dxfOddsStr.length == _dxfSgStr.length) {
					if (_dxfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_dxfOddsStr[i]));
					}
				}
				if (_onedxfsg.equals("3")) {
					// dxf_let is inserted raw after the 大于/小于 label, so a null value prints as the
					// text null.
					_dxfsb.append("大于" + dxf_let + "(" + _oneodds + ")/");
				} else if (_onedxfsg.equals("0")) {
					_dxfsb.append("小于" + dxf_let + "(" + _oneodds + ")/");
				}
			}
			if (_dxfsb != null && _dxfsb.length() != 0) {
				_str = _dxfsb.toString().substring(0,
						_dxfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.equalsIgnoreCase("sfc")) {
			StringBuffer _sfcsb = new StringBuffer();
			String[] _sfcSgStr = betResult.split("\\/");
			String[] _sfcOddsStr = sp.split("\\/");
			for (int i = 0; i < _sfcSgStr.length; i++) {
				String _onesfcsg = _sfcSgStr[i];
				String _oneodds = "-";
				if (_sfcOddsStr != null && _sfcOddsStr.length == _sfcSgStr.length) {
					if (_sfcOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_sfcOddsStr[i]));
					}
				}
				// Codes 11 to 16 map to the 客胜 margin bands and codes 01 to 06 to the 主胜 bands.
				// Matching is exact, so "1" does not match "01".
				if (_onesfcsg.equals("11")) {
					_sfcsb.append("客胜1-5分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("12")) {
					_sfcsb.append("客胜6-10分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("13")) {
					_sfcsb.append("客胜11-15分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("14")) {
					_sfcsb.append("客胜16-20分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("15")) {
					_sfcsb.append("客胜21-25分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("16")) {
					_sfcsb.append("客胜26+分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("01")) {
					_sfcsb.append("主胜1-5分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("02")) {
					_sfcsb.append("主胜6-10分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("03")) {
					_sfcsb.append("主胜11-15分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("04")) {
					_sfcsb.append("主胜16-20分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("05")) {
					_sfcsb.append("主胜21-25分(" + _oneodds + ")/");
				} else if (_onesfcsg.equals("06")) {
					_sfcsb.append("主胜26+分(" + _oneodds + ")/");
				}
			}
			if (_sfcsb != null && _sfcsb.length() != 0) {
				_str = _sfcsb.toString().substring(0,
						_sfcsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		} else if (playType.equalsIgnoreCase("CGJ")
				|| playType.equalsIgnoreCase("CYJ")) {
			// sp is parsed whole, with no split and no "-" check, so it must hold one number;
			// anything else makes Double.parseDouble throw NumberFormatException. betResult is
			// shown unchanged.
			String _oneodds = DecimalUtil.format2(Double
					.parseDouble(sp));
			_str = betResult + "(" + _oneodds + ")";
		} else {
			// Any other play type prints every code as it stands with its odds, so nothing is
			// skipped in this branch.
			StringBuffer _bfsb = new StringBuffer();
			String[] _bfSgStr = betResult.split("\\/");
			String[] _bfOddsStr = sp.split("\\/");
			for (int i = 0; i < _bfSgStr.length; i++) {
				String _onebfsg = _bfSgStr[i];
				String _oneodds = "-";
				if (_bfOddsStr != null && _bfOddsStr.length == _bfSgStr.length) {
					if (_bfOddsStr[i].equals("-")) {
						_oneodds = "-";
					} else {
						_oneodds = DecimalUtil.format2(Double
								.parseDouble(_bfOddsStr[i]));
					}
				}
				_bfsb.append(_onebfsg + "(" + _oneodds + ")/");
			}
			if (_bfsb != null && _bfsb.length() != 0) {
				_str = _bfsb.toString().substring(0,
						_bfsb.toString().lastIndexOf("/"));
			} else {
				_str = "-";
			}
		}
		return _str;
	}

	/**
	 * A blank matchItemId makes getChangCi return null, which string concatenation renders as the
	 * text null before the ':'.
	 */
	public String getMatchResult() {
		return getChangCi() + ":" + getSaiGuo();
	}

	/**
	 * 获取让球的颜色值
	 */
	public String getRqColorStr() {
		// Returns "" for a blank rf_let. Otherwise it wraps rf_let in colored HTML: one color when
		// the value starts with '-', another otherwise.
		String _rqColorStr = "";
		if (!CommonUtils.isBlank(rf_let)) {
			if (rf_let.startsWith("-"))
				_rqColorStr = CommonUtils.toColoredHtml("" + rf_let, "#0FC30F");
			else
				_rqColorStr = CommonUtils.toColoredHtml(rf_let, "#bc2238");
		}
		return _rqColorStr;
	}
}
